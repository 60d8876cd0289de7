/*
 * Binds the lots screen layout to a holder with a floating button, a RecyclerView and an
 * empty-list TextView. inflate builds R.layout.fragment_lots and passes the root to bind. bind
 * looks up the three children by id and either returns a fully filled holder or throws on the
 * first one missing.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentLotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddLot;

  @NonNull
  public final RecyclerView rvLots;

  @NonNull
  public final TextView tvEmptyLots;

  private FragmentLotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddLot, @NonNull RecyclerView rvLots,
      @NonNull TextView tvEmptyLots) {
    this.rootView = rootView;
    this.fabAddLot = fabAddLot;
    this.rvLots = rvLots;
    this.tvEmptyLots = tvEmptyLots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the root is added below instead. A true
    // attachToParent needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The order fabAddLot, rvLots, tvEmptyLots decides which id is named when more than one is
      // absent.
      id = R.id.fabAddLot;
      FloatingActionButton fabAddLot = ViewBindings.findChildViewById(rootView, id);
      if (fabAddLot == null) {
        break missingId;
      }

      id = R.id.rvLots;
      RecyclerView rvLots = ViewBindings.findChildViewById(rootView, id);
      if (rvLots == null) {
        break missingId;
      }

      id = R.id.tvEmptyLots;
      TextView tvEmptyLots = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyLots == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentLotsBinding((ConstraintLayout) rootView, fabAddLot, rvLots, tvEmptyLots);
    }
    // Turns the stored numeric id into its resource name so the message names the view, such as
    // one ending in :id/rvLots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
