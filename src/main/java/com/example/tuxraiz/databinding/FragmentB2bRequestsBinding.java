/*
 * Binds the fragment_b2b_requests layout, exposing a search text input and its layout, an
 * empty-state layout, a progress bar, a RecyclerView and two text views as typed fields. The
 * inflate overloads inflate the layout and defer to bind. bind resolves the seven ids in order and
 * throws with the name of the first missing one. Otherwise it returns a binding whose fields are
 * all non-null and whose root is a ConstraintLayout.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentB2bRequestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * etSearchRequests and tilSearchRequests are separate fields, so text is read from the edit text
   * while layout-level state such as errors goes on the TextInputLayout.
   */
  @NonNull
  public final TextInputEditText etSearchRequests;

  @NonNull
  public final LinearLayout llEmptyRequests;

  @NonNull
  public final ProgressBar pbLoadingRequests;

  @NonNull
  public final RecyclerView rvB2bRequests;

  @NonNull
  public final TextInputLayout tilSearchRequests;

  @NonNull
  public final TextView tvRequestsCount;

  @NonNull
  public final TextView tvRequestsSubtitle;

  /**
   * Only bind calls this, after confirming each of the seven views exists.
   */
  private FragmentB2bRequestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etSearchRequests, @NonNull LinearLayout llEmptyRequests,
      @NonNull ProgressBar pbLoadingRequests, @NonNull RecyclerView rvB2bRequests,
      @NonNull TextInputLayout tilSearchRequests, @NonNull TextView tvRequestsCount,
      @NonNull TextView tvRequestsSubtitle) {
    this.rootView = rootView;
    this.etSearchRequests = etSearchRequests;
    this.llEmptyRequests = llEmptyRequests;
    this.pbLoadingRequests = pbLoadingRequests;
    this.rvB2bRequests = rvB2bRequests;
    this.tilSearchRequests = tilSearchRequests;
    this.tvRequestsCount = tvRequestsCount;
    this.tvRequestsSubtitle = tvRequestsSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentB2bRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentB2bRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, and the parent contributes only
    // layout params.
    View root = inflater.inflate(R.layout.fragment_b2b_requests, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentB2bRequestsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Because id is overwritten before every lookup, a missing tvRequestsCount, for example, ends
    // the block after five successful lookups with id still set to R.id.tvRequestsCount.
    missingId: {
      id = R.id.etSearchRequests;
      TextInputEditText etSearchRequests = ViewBindings.findChildViewById(rootView, id);
      if (etSearchRequests == null) {
        break missingId;
      }

      id = R.id.llEmptyRequests;
      LinearLayout llEmptyRequests = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyRequests == null) {
        break missingId;
      }

      id = R.id.pbLoadingRequests;
      ProgressBar pbLoadingRequests = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingRequests == null) {
        break missingId;
      }

      id = R.id.rvB2bRequests;
      RecyclerView rvB2bRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvB2bRequests == null) {
        break missingId;
      }

      id = R.id.tilSearchRequests;
      TextInputLayout tilSearchRequests = ViewBindings.findChildViewById(rootView, id);
      if (tilSearchRequests == null) {
        break missingId;
      }

      id = R.id.tvRequestsCount;
      TextView tvRequestsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestsCount == null) {
        break missingId;
      }

      id = R.id.tvRequestsSubtitle;
      TextView tvRequestsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestsSubtitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // before any binding is returned.
      return new FragmentB2bRequestsBinding((ConstraintLayout) rootView, etSearchRequests,
          llEmptyRequests, pbLoadingRequests, rvB2bRequests, tilSearchRequests, tvRequestsCount,
          tvRequestsSubtitle);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the failure points at
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
