/*
 * Holds typed references to the views of the item_marketplace_lot layout: one MaterialButton and
 * ten TextViews under a MaterialCardView root. The inflate overloads build the layout and call
 * bind. bind finds the eleven children by id and either builds an instance or throws for the first
 * one that is absent. After that, the class does nothing but hold the references and return the
 * card from getRoot.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * An instance is tied to the tree it was bound to, and its final fields cannot be pointed at
 * another one.
 */
public final class ItemMarketplaceLotBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Every public field is checked by bind before construction, so none of them is null on a built
   * instance.
   */
  @NonNull
  public final MaterialButton btnConnectLot;

  /**
   * All ten TextView fields share one type, so the compiler cannot catch a mix-up between them.
   * Only the ids in bind keep them apart.
   */
  @NonNull
  public final TextView tvAgricultureType;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLotCode;

  @NonNull
  public final TextView tvLotCrop;

  @NonNull
  public final TextView tvLotStatus;

  @NonNull
  public final TextView tvLotVariety;

  @NonNull
  public final TextView tvPricePerKg;

  @NonNull
  public final TextView tvProducerName;

  @NonNull
  public final TextView tvQuantityKg;

  @NonNull
  public final TextView tvReputationScore;

  /**
   * Reached only from bind, which passes the views in this exact order. Reordering the TextView
   * parameters without changing that call would silently swap which text view each field refers
   * to.
   */
  private ItemMarketplaceLotBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnConnectLot, @NonNull TextView tvAgricultureType,
      @NonNull TextView tvLocation, @NonNull TextView tvLotCode, @NonNull TextView tvLotCrop,
      @NonNull TextView tvLotStatus, @NonNull TextView tvLotVariety, @NonNull TextView tvPricePerKg,
      @NonNull TextView tvProducerName, @NonNull TextView tvQuantityKg,
      @NonNull TextView tvReputationScore) {
    this.rootView = rootView;
    this.btnConnectLot = btnConnectLot;
    this.tvAgricultureType = tvAgricultureType;
    this.tvLocation = tvLocation;
    this.tvLotCode = tvLotCode;
    this.tvLotCrop = tvLotCrop;
    this.tvLotStatus = tvLotStatus;
    this.tvLotVariety = tvLotVariety;
    this.tvPricePerKg = tvPricePerKg;
    this.tvProducerName = tvProducerName;
    this.tvQuantityKg = tvQuantityKg;
    this.tvReputationScore = tvReputationScore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketplaceLotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketplaceLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches with addView, so the parent's layout params are applied
    // either way. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_marketplace_lot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child is reported only after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemMarketplaceLotBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The lookups stop at the first null result. id then holds that view's id, control skips the
    // return, and the code falls through to the throw.
    missingId: {
      id = R.id.btnConnectLot;
      MaterialButton btnConnectLot = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectLot == null) {
        break missingId;
      }

      id = R.id.tvAgricultureType;
      TextView tvAgricultureType = ViewBindings.findChildViewById(rootView, id);
      if (tvAgricultureType == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLotCode;
      TextView tvLotCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLotCode == null) {
        break missingId;
      }

      id = R.id.tvLotCrop;
      TextView tvLotCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvLotCrop == null) {
        break missingId;
      }

      id = R.id.tvLotStatus;
      TextView tvLotStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLotStatus == null) {
        break missingId;
      }

      id = R.id.tvLotVariety;
      TextView tvLotVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvLotVariety == null) {
        break missingId;
      }

      id = R.id.tvPricePerKg;
      TextView tvPricePerKg = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerKg == null) {
        break missingId;
      }

      id = R.id.tvProducerName;
      TextView tvProducerName = ViewBindings.findChildViewById(rootView, id);
      if (tvProducerName == null) {
        break missingId;
      }

      id = R.id.tvQuantityKg;
      TextView tvQuantityKg = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityKg == null) {
        break missingId;
      }

      id = R.id.tvReputationScore;
      TextView tvReputationScore = ViewBindings.findChildViewById(rootView, id);
      if (tvReputationScore == null) {
        break missingId;
      }

      // The root must be a MaterialCardView. Otherwise the cast throws ClassCastException.
      return new ItemMarketplaceLotBinding((MaterialCardView) rootView, btnConnectLot,
          tvAgricultureType, tvLocation, tvLotCode, tvLotCrop, tvLotStatus, tvLotVariety,
          tvPricePerKg, tvProducerName, tvQuantityKg, tvReputationScore);
    }
    // Only reached by break. With tvPricePerKg absent, for example, the name has the form
    // package:id/tvPricePerKg and is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
