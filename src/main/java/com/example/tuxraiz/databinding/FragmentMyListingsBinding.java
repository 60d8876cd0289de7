/*
 * Binds the my-listings screen layout to four views: an empty-state block, a loading spinner, a
 * RecyclerView and a subtitle TextView. The inflate overloads build R.layout.fragment_my_listings
 * and pass the root to bind. bind finds every child by id before anything is constructed, so a
 * returned holder never has an empty field. The first missing id aborts the bind with a
 * NullPointerException naming it.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;

public final class FragmentMyListingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An empty-state container, held as a LinearLayout; any other class with this id fails the cast
   * in bind.
   */
  @NonNull
  public final LinearLayout llEmptyMyListings;

  @NonNull
  public final ProgressBar pbLoadingMyListings;

  @NonNull
  public final RecyclerView rvMyListings;

  @NonNull
  public final TextView tvMyListingsSubtitle;

  /**
   * Private; bind supplies all four views after confirming each exists.
   */
  private FragmentMyListingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmptyMyListings, @NonNull ProgressBar pbLoadingMyListings,
      @NonNull RecyclerView rvMyListings, @NonNull TextView tvMyListingsSubtitle) {
    this.rootView = rootView;
    this.llEmptyMyListings = llEmptyMyListings;
    this.pbLoadingMyListings = pbLoadingMyListings;
    this.rvMyListings = rvMyListings;
    this.tvMyListingsSubtitle = tvMyListingsSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyListingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, not by the inflater. attachToParent true requires a
    // non-null parent, or that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListingsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The first lookup. When several ids are missing, the earliest in this order is the one
      // reported.
      id = R.id.llEmptyMyListings;
      LinearLayout llEmptyMyListings = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyMyListings == null) {
        break missingId;
      }

      id = R.id.pbLoadingMyListings;
      ProgressBar pbLoadingMyListings = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingMyListings == null) {
        break missingId;
      }

      id = R.id.rvMyListings;
      RecyclerView rvMyListings = ViewBindings.findChildViewById(rootView, id);
      if (rvMyListings == null) {
        break missingId;
      }

      id = R.id.tvMyListingsSubtitle;
      TextView tvMyListingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyListingsSubtitle == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws a ClassCastException after all
      // four lookups pass.
      return new FragmentMyListingsBinding((ConstraintLayout) rootView, llEmptyMyListings,
          pbLoadingMyListings, rvMyListings, tvMyListingsSubtitle);
    }
    // The failed numeric id becomes its resource name, for example ending in :id/rvMyListings, so
    // the error points to the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
