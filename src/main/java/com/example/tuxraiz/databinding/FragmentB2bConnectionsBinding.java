/*
 * Binds the fragment_b2b_connections layout, giving typed access to four chips, their chip group
 * and scroll view, an empty-state layout, a progress bar, a RecyclerView and a subtitle text.
 * inflate builds the tree and calls bind. bind resolves all ten children in one fixed order,
 * stopping at the first one absent. It throws with that view's resource name, or else passes every
 * view to the private constructor. Because that constructor runs only after all lookups succeed, a
 * binding never exists with a null field.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class FragmentB2bConnectionsBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four chips and chipGroupConn are bound as separate fields; bind requires each id to be
   * present under the root, whatever its nesting.
   */
  @NonNull
  public final Chip chipAcceptedConn;

  @NonNull
  public final Chip chipAllConn;

  @NonNull
  public final Chip chipCompletedConn;

  @NonNull
  public final ChipGroup chipGroupConn;

  @NonNull
  public final Chip chipPendingConn;

  @NonNull
  public final HorizontalScrollView hsvConnFilter;

  /**
   * llEmptyConnections, pbLoadingConnections and rvB2bConnections are independent fields; the
   * binding sets none of their visibility, so callers decide which one shows.
   */
  @NonNull
  public final LinearLayout llEmptyConnections;

  @NonNull
  public final ProgressBar pbLoadingConnections;

  @NonNull
  public final RecyclerView rvB2bConnections;

  @NonNull
  public final TextView tvEmptyConnectionsSub;

  /**
   * Private so that construction always goes through bind's ten checks.
   */
  private FragmentB2bConnectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipAcceptedConn, @NonNull Chip chipAllConn, @NonNull Chip chipCompletedConn,
      @NonNull ChipGroup chipGroupConn, @NonNull Chip chipPendingConn,
      @NonNull HorizontalScrollView hsvConnFilter, @NonNull LinearLayout llEmptyConnections,
      @NonNull ProgressBar pbLoadingConnections, @NonNull RecyclerView rvB2bConnections,
      @NonNull TextView tvEmptyConnectionsSub) {
    this.rootView = rootView;
    this.chipAcceptedConn = chipAcceptedConn;
    this.chipAllConn = chipAllConn;
    this.chipCompletedConn = chipCompletedConn;
    this.chipGroupConn = chipGroupConn;
    this.chipPendingConn = chipPendingConn;
    this.hsvConnFilter = hsvConnFilter;
    this.llEmptyConnections = llEmptyConnections;
    this.pbLoadingConnections = pbLoadingConnections;
    this.rvB2bConnections = rvB2bConnections;
    this.tvEmptyConnectionsSub = tvEmptyConnectionsSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentB2bConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller adds getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentB2bConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_b2b_connections, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null when attachToParent is true or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentB2bConnectionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Ids are checked alphabetically, so chipGroupConn comes between the chips: if only
    // rvB2bConnections is missing, eight lookups succeed, the ninth breaks, and id names
    // rvB2bConnections.
    missingId: {
      id = R.id.chipAcceptedConn;
      Chip chipAcceptedConn = ViewBindings.findChildViewById(rootView, id);
      if (chipAcceptedConn == null) {
        break missingId;
      }

      id = R.id.chipAllConn;
      Chip chipAllConn = ViewBindings.findChildViewById(rootView, id);
      if (chipAllConn == null) {
        break missingId;
      }

      id = R.id.chipCompletedConn;
      Chip chipCompletedConn = ViewBindings.findChildViewById(rootView, id);
      if (chipCompletedConn == null) {
        break missingId;
      }

      id = R.id.chipGroupConn;
      ChipGroup chipGroupConn = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupConn == null) {
        break missingId;
      }

      id = R.id.chipPendingConn;
      Chip chipPendingConn = ViewBindings.findChildViewById(rootView, id);
      if (chipPendingConn == null) {
        break missingId;
      }

      id = R.id.hsvConnFilter;
      HorizontalScrollView hsvConnFilter = ViewBindings.findChildViewById(rootView, id);
      if (hsvConnFilter == null) {
        break missingId;
      }

      id = R.id.llEmptyConnections;
      LinearLayout llEmptyConnections = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyConnections == null) {
        break missingId;
      }

      id = R.id.pbLoadingConnections;
      ProgressBar pbLoadingConnections = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingConnections == null) {
        break missingId;
      }

      id = R.id.rvB2bConnections;
      RecyclerView rvB2bConnections = ViewBindings.findChildViewById(rootView, id);
      if (rvB2bConnections == null) {
        break missingId;
      }

      id = R.id.tvEmptyConnectionsSub;
      TextView tvEmptyConnectionsSub = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyConnectionsSub == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different top element fails here
      // with ClassCastException.
      return new FragmentB2bConnectionsBinding((ConstraintLayout) rootView, chipAcceptedConn,
          chipAllConn, chipCompletedConn, chipGroupConn, chipPendingConn, hsvConnFilter,
          llEmptyConnections, pbLoadingConnections, rvB2bConnections, tvEmptyConnectionsSub);
    }
    // Only reached via break, so id holds the id of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
