/*
 * Holds typed references to the views of the item_my_listing card layout, so callers can reach its
 * toggle button, two row containers and text views without repeated lookups. Callers get an
 * instance in one of two ways: they inflate the layout through one of the two inflate methods, or
 * they pass an already inflated root to bind. Both inflate paths end in bind. bind finds every
 * required child by ID and hands them all to the private constructor, so a built instance never
 * holds a null view. If any required view is absent, no binding is created and an exception names
 * the missing ID.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemMyListingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnToggleListing;

  @NonNull
  public final LinearLayout llListingBadges;

  @NonNull
  public final LinearLayout llListingPrice;

  @NonNull
  public final TextView tvListingActiveBadge;

  @NonNull
  public final TextView tvListingB2bBadge;

  @NonNull
  public final TextView tvListingCrop;

  @NonNull
  public final TextView tvListingLotCode;

  @NonNull
  public final TextView tvListingParcel;

  @NonNull
  public final TextView tvListingPendingBadge;

  @NonNull
  public final TextView tvListingPrice;

  @NonNull
  public final TextView tvListingQuantity;

  @NonNull
  public final TextView tvListingStatus;

  @NonNull
  public final TextView tvListingVariety;

  /**
   * Private, so the only way to build an instance is through bind, which checks each view for null
   * before calling it.
   */
  private ItemMyListingBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnToggleListing, @NonNull LinearLayout llListingBadges,
      @NonNull LinearLayout llListingPrice, @NonNull TextView tvListingActiveBadge,
      @NonNull TextView tvListingB2bBadge, @NonNull TextView tvListingCrop,
      @NonNull TextView tvListingLotCode, @NonNull TextView tvListingParcel,
      @NonNull TextView tvListingPendingBadge, @NonNull TextView tvListingPrice,
      @NonNull TextView tvListingQuantity, @NonNull TextView tvListingStatus,
      @NonNull TextView tvListingVariety) {
    this.rootView = rootView;
    this.btnToggleListing = btnToggleListing;
    this.llListingBadges = llListingBadges;
    this.llListingPrice = llListingPrice;
    this.tvListingActiveBadge = tvListingActiveBadge;
    this.tvListingB2bBadge = tvListingB2bBadge;
    this.tvListingCrop = tvListingCrop;
    this.tvListingLotCode = tvListingLotCode;
    this.tvListingParcel = tvListingParcel;
    this.tvListingPendingBadge = tvListingPendingBadge;
    this.tvListingPrice = tvListingPrice;
    this.tvListingQuantity = tvListingQuantity;
    this.tvListingStatus = tvListingStatus;
    this.tvListingVariety = tvListingVariety;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because with true the inflater would return
    // the parent instead of the inflated card, and bind needs the card itself.
    View root = inflater.inflate(R.layout.item_my_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyListingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its ID.
    int id;
    // Every failed lookup jumps out of this labelled block to the error code after it, with id
    // still holding the ID just tried; only a full pass reaches the return. The lookup order
    // decides what is reported: if both btnToggleListing and tvListingPrice were absent, only
    // btnToggleListing's ID would be named.
    missingId: {
      id = R.id.btnToggleListing;
      MaterialButton btnToggleListing = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleListing == null) {
        break missingId;
      }

      id = R.id.llListingBadges;
      LinearLayout llListingBadges = ViewBindings.findChildViewById(rootView, id);
      if (llListingBadges == null) {
        break missingId;
      }

      id = R.id.llListingPrice;
      LinearLayout llListingPrice = ViewBindings.findChildViewById(rootView, id);
      if (llListingPrice == null) {
        break missingId;
      }

      id = R.id.tvListingActiveBadge;
      TextView tvListingActiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvListingActiveBadge == null) {
        break missingId;
      }

      id = R.id.tvListingB2bBadge;
      TextView tvListingB2bBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvListingB2bBadge == null) {
        break missingId;
      }

      id = R.id.tvListingCrop;
      TextView tvListingCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvListingCrop == null) {
        break missingId;
      }

      id = R.id.tvListingLotCode;
      TextView tvListingLotCode = ViewBindings.findChildViewById(rootView, id);
      if (tvListingLotCode == null) {
        break missingId;
      }

      id = R.id.tvListingParcel;
      TextView tvListingParcel = ViewBindings.findChildViewById(rootView, id);
      if (tvListingParcel == null) {
        break missingId;
      }

      id = R.id.tvListingPendingBadge;
      TextView tvListingPendingBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvListingPendingBadge == null) {
        break missingId;
      }

      id = R.id.tvListingPrice;
      TextView tvListingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvListingPrice == null) {
        break missingId;
      }

      id = R.id.tvListingQuantity;
      TextView tvListingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvListingQuantity == null) {
        break missingId;
      }

      id = R.id.tvListingStatus;
      TextView tvListingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvListingStatus == null) {
        break missingId;
      }

      id = R.id.tvListingVariety;
      TextView tvListingVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvListingVariety == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a MaterialCardView; any other root type fails
      // here with a ClassCastException, even after all lookups succeed.
      return new ItemMyListingBinding((MaterialCardView) rootView, btnToggleListing, llListingBadges,
          llListingPrice, tvListingActiveBadge, tvListingB2bBadge, tvListingCrop, tvListingLotCode,
          tvListingParcel, tvListingPendingBadge, tvListingPrice, tvListingQuantity, tvListingStatus,
          tvListingVariety);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
