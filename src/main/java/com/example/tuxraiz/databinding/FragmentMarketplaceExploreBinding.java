/*
 * Binds the marketplace search screen to nine typed child views. Among them are the search field
 * and the layout wrapping it, a filter button, a results bar with a count, a loading spinner, a
 * list and an empty-state block. inflate builds R.layout.fragment_marketplace_explore and hands
 * the root to bind. bind finds each child by id in field order and constructs the holder only once
 * all nine are found. Otherwise it throws a NullPointerException naming the first missing id.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMarketplaceExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFilterMarketplace;

  /**
   * The edit text and tilSearchCrop, the input layout around it, are bound as separate fields, and
   * bind requires both ids.
   */
  @NonNull
  public final TextInputEditText etSearchCrop;

  /**
   * Three LinearLayout fields are held separately, so each must carry its own id in the layout.
   */
  @NonNull
  public final LinearLayout llEmptyMarketplace;

  @NonNull
  public final LinearLayout llResultsBar;

  @NonNull
  public final LinearLayout llSearchHeader;

  @NonNull
  public final ProgressBar pbLoadingMarketplace;

  @NonNull
  public final RecyclerView rvMarketplaceLots;

  @NonNull
  public final TextInputLayout tilSearchCrop;

  @NonNull
  public final TextView tvResultsCount;

  /**
   * Only bind calls this. The arguments follow field order, and each has passed bind's null check.
   */
  private FragmentMarketplaceExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFilterMarketplace, @NonNull TextInputEditText etSearchCrop,
      @NonNull LinearLayout llEmptyMarketplace, @NonNull LinearLayout llResultsBar,
      @NonNull LinearLayout llSearchHeader, @NonNull ProgressBar pbLoadingMarketplace,
      @NonNull RecyclerView rvMarketplaceLots, @NonNull TextInputLayout tilSearchCrop,
      @NonNull TextView tvResultsCount) {
    this.rootView = rootView;
    this.btnFilterMarketplace = btnFilterMarketplace;
    this.etSearchCrop = etSearchCrop;
    this.llEmptyMarketplace = llEmptyMarketplace;
    this.llResultsBar = llResultsBar;
    this.llSearchHeader = llSearchHeader;
    this.pbLoadingMarketplace = pbLoadingMarketplace;
    this.rvMarketplaceLots = rvMarketplaceLots;
    this.tilSearchCrop = tilSearchCrop;
    this.tvResultsCount = tvResultsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketplaceExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketplaceExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when asked. The parent is still passed so
    // the root gets layout params. attachToParent true with a null parent throws a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_marketplace_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketplaceExploreBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order. For example, if btnFilterMarketplace is found but both
      // etSearchCrop and tvResultsCount are missing, only etSearchCrop is reported.
      id = R.id.btnFilterMarketplace;
      MaterialButton btnFilterMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMarketplace == null) {
        break missingId;
      }

      id = R.id.etSearchCrop;
      // The lookup's result is cast to TextInputEditText on assignment. A plain view with this id
      // throws a ClassCastException rather than being reported as missing.
      TextInputEditText etSearchCrop = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCrop == null) {
        break missingId;
      }

      id = R.id.llEmptyMarketplace;
      LinearLayout llEmptyMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyMarketplace == null) {
        break missingId;
      }

      id = R.id.llResultsBar;
      LinearLayout llResultsBar = ViewBindings.findChildViewById(rootView, id);
      if (llResultsBar == null) {
        break missingId;
      }

      id = R.id.llSearchHeader;
      LinearLayout llSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHeader == null) {
        break missingId;
      }

      id = R.id.pbLoadingMarketplace;
      ProgressBar pbLoadingMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingMarketplace == null) {
        break missingId;
      }

      id = R.id.rvMarketplaceLots;
      RecyclerView rvMarketplaceLots = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketplaceLots == null) {
        break missingId;
      }

      id = R.id.tilSearchCrop;
      // The id is looked up anywhere under the root, so the input layout is found even though the
      // edit text was already found separately.
      TextInputLayout tilSearchCrop = ViewBindings.findChildViewById(rootView, id);
      if (tilSearchCrop == null) {
        break missingId;
      }

      id = R.id.tvResultsCount;
      TextView tvResultsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsCount == null) {
        break missingId;
      }

      // All nine views were found. The remaining failure is this cast, which throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMarketplaceExploreBinding((ConstraintLayout) rootView,
          btnFilterMarketplace, etSearchCrop, llEmptyMarketplace, llResultsBar, llSearchHeader,
          pbLoadingMarketplace, rvMarketplaceLots, tilSearchCrop, tvResultsCount);
    }
    // id was last set to the failed lookup's id, so the message names that view, for example with
    // a name ending in :id/tvResultsCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
