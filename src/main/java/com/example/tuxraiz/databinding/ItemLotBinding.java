/*
 * Holds typed references to the views of the item_lot layout: six MaterialButtons, a nested photo
 * card, two ImageViews and four TextViews inside a MaterialCardView root. inflate creates the
 * layout and delegates to bind. bind resolves the thirteen children one at a time and throws on
 * the first that is missing. The result is a set of final references that callers use directly,
 * with getRoot giving back the outer card.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The fields are fixed at construction, so a new view tree requires a new call to bind.
 */
public final class ItemLotBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The six button fields share the MaterialButton type, so nothing but their names and ids tells
   * them apart.
   */
  @NonNull
  public final MaterialButton btnAddInput;

  @NonNull
  public final MaterialButton btnDeleteLot;

  @NonNull
  public final MaterialButton btnEditLot;

  @NonNull
  public final MaterialButton btnHarvestLot;

  @NonNull
  public final MaterialButton btnLinkNfc;

  @NonNull
  public final MaterialButton btnSellLot;

  /**
   * A second MaterialCardView inside the root card, separate from rootView even though both have
   * the same type.
   */
  @NonNull
  public final MaterialCardView cardLotPhoto;

  @NonNull
  public final ImageView ivLotPhoto;

  @NonNull
  public final ImageView ivSyncStatus;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvLotCode;

  @NonNull
  public final TextView tvLotStock;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, and called only at the end of bind. The first and eighth parameters are both
   * MaterialCardView and the buttons share one type, so the argument order there must match this
   * list exactly.
   */
  private ItemLotBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnAddInput,
      @NonNull MaterialButton btnDeleteLot, @NonNull MaterialButton btnEditLot,
      @NonNull MaterialButton btnHarvestLot, @NonNull MaterialButton btnLinkNfc,
      @NonNull MaterialButton btnSellLot, @NonNull MaterialCardView cardLotPhoto,
      @NonNull ImageView ivLotPhoto, @NonNull ImageView ivSyncStatus, @NonNull TextView tvCrop,
      @NonNull TextView tvLotCode, @NonNull TextView tvLotStock, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnAddInput = btnAddInput;
    this.btnDeleteLot = btnDeleteLot;
    this.btnEditLot = btnEditLot;
    this.btnHarvestLot = btnHarvestLot;
    this.btnLinkNfc = btnLinkNfc;
    this.btnSellLot = btnSellLot;
    this.cardLotPhoto = cardLotPhoto;
    this.ivLotPhoto = ivLotPhoto;
    this.ivSyncStatus = ivSyncStatus;
    this.tvCrop = tvCrop;
    this.tvLotCode = tvLotCode;
    this.tvLotStock = tvLotStock;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching, so the parent's layout params still apply, and attachment
    // happens through addView. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemLotBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Every failed lookup sets id first and then breaks here, so the throw below names exactly one
    // view: the earliest missing one in the order listed.
    missingId: {
      id = R.id.btnAddInput;
      MaterialButton btnAddInput = ViewBindings.findChildViewById(rootView, id);
      if (btnAddInput == null) {
        break missingId;
      }

      id = R.id.btnDeleteLot;
      MaterialButton btnDeleteLot = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLot == null) {
        break missingId;
      }

      id = R.id.btnEditLot;
      MaterialButton btnEditLot = ViewBindings.findChildViewById(rootView, id);
      if (btnEditLot == null) {
        break missingId;
      }

      id = R.id.btnHarvestLot;
      MaterialButton btnHarvestLot = ViewBindings.findChildViewById(rootView, id);
      if (btnHarvestLot == null) {
        break missingId;
      }

      id = R.id.btnLinkNfc;
      MaterialButton btnLinkNfc = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkNfc == null) {
        break missingId;
      }

      id = R.id.btnSellLot;
      MaterialButton btnSellLot = ViewBindings.findChildViewById(rootView, id);
      if (btnSellLot == null) {
        break missingId;
      }

      id = R.id.cardLotPhoto;
      MaterialCardView cardLotPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardLotPhoto == null) {
        break missingId;
      }

      id = R.id.ivLotPhoto;
      ImageView ivLotPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivLotPhoto == null) {
        break missingId;
      }

      id = R.id.ivSyncStatus;
      ImageView ivSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncStatus == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tvLotCode;
      TextView tvLotCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLotCode == null) {
        break missingId;
      }

      id = R.id.tvLotStock;
      TextView tvLotStock = ViewBindings.findChildViewById(rootView, id);
      if (tvLotStock == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Casting rootView to MaterialCardView throws ClassCastException if the layout's root is a
      // different type, before any missing-view message could be built.
      return new ItemLotBinding((MaterialCardView) rootView, btnAddInput, btnDeleteLot, btnEditLot,
          btnHarvestLot, btnLinkNfc, btnSellLot, cardLotPhoto, ivLotPhoto, ivSyncStatus, tvCrop,
          tvLotCode, tvLotStock, tvStatus);
    }
    // Turns the numeric id into its resource name, such as package:id/btnLinkNfc, so the error
    // names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
