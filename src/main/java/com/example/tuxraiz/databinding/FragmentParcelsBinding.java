/*
 * Binds the parcels screen layout to a holder with a floating add button, a RecyclerView and a
 * toolbar. inflate builds R.layout.fragment_parcels and hands the root to bind. bind resolves the
 * three children by id and builds the holder once all are found. On the first miss it throws a
 * NullPointerException naming that id.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentParcelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddParcel;

  @NonNull
  public final RecyclerView rvParcels;

  /**
   * A Material toolbar, bound from the plain id toolbar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentParcelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddParcel, @NonNull RecyclerView rvParcels,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fabAddParcel = fabAddParcel;
    this.rvParcels = rvParcels;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParcelsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParcelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. A true attachToParent with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_parcels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParcelsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Snake_case ids fill camelCase fields: fab_add_parcel becomes fabAddParcel. The check order
      // fab_add_parcel, rv_parcels, toolbar decides which id is reported first.
      id = R.id.fab_add_parcel;
      FloatingActionButton fabAddParcel = ViewBindings.findChildViewById(rootView, id);
      if (fabAddParcel == null) {
        break missingId;
      }

      id = R.id.rv_parcels;
      RecyclerView rvParcels = ViewBindings.findChildViewById(rootView, id);
      if (rvParcels == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentParcelsBinding((ConstraintLayout) rootView, fabAddParcel, rvParcels,
          toolbar);
    }
    // Resolves the failed id to its name, for example one ending in :id/toolbar, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
