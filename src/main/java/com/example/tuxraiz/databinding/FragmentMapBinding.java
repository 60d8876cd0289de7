/*
 * Binds the map screen layout: a header card, a location button, an osmdroid MapView and an info
 * TextView. inflate builds R.layout.fragment_map and gives its root to bind. bind resolves each
 * child by id in a fixed order, then passes them to the private constructor. A missing child stops
 * bind with a NullPointerException naming that id, so no partly filled holder is returned.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.osmdroid.views.MapView;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardHeader;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  /**
   * The osmdroid map widget is looked up like any other child. bind only finds and holds it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvMapInfo;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardHeader, @NonNull FloatingActionButton fabMyLocation,
      @NonNull MapView mapView, @NonNull TextView tvMapInfo) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.fabMyLocation = fabMyLocation;
    this.mapView = mapView;
    this.tvMapInfo = tvMapInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does it. With attachToParent true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // cardHeader is checked first, so it is the one reported when it and later views are all
      // absent.
      id = R.id.cardHeader;
      MaterialCardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.fabMyLocation;
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      // A view with this id that is not a MapView throws a ClassCastException on this assignment
      // rather than reaching the missing-id report.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvMapInfo;
      TextView tvMapInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMapInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentMapBinding((ConstraintLayout) rootView, cardHeader, fabMyLocation, mapView,
          tvMapInfo);
    }
    // The numeric id of the failed lookup becomes a readable name, for example one ending in
    // :id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
