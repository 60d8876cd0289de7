/*
 * Binds the item_parcel card layout: edit and delete buttons, a sync-status image, a status
 * indicator and three text views. Both inflate overloads end in bind, which resolves each child by
 * ID and then builds the binding through the private constructor. The first missing view stops
 * construction with an exception that names its ID.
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

public final class ItemParcelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnDeleteParcel;

  @NonNull
  public final MaterialButton btnEditParcel;

  @NonNull
  public final ImageView ivSyncStatus;

  /**
   * Typed as a plain View, so any view class placed under status_indicator satisfies the lookup.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvParcelName;

  private ItemParcelBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnDeleteParcel, @NonNull MaterialButton btnEditParcel,
      @NonNull ImageView ivSyncStatus, @NonNull View statusIndicator, @NonNull TextView tvArea,
      @NonNull TextView tvLocation, @NonNull TextView tvParcelName) {
    this.rootView = rootView;
    this.btnDeleteParcel = btnDeleteParcel;
    this.btnEditParcel = btnEditParcel;
    this.ivSyncStatus = ivSyncStatus;
    this.statusIndicator = statusIndicator;
    this.tvArea = tvArea;
    this.tvLocation = tvLocation;
    this.tvParcelName = tvParcelName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParcelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the card detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated card itself; attachment, when
    // requested, is done on the next lines.
    View root = inflater.inflate(R.layout.item_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParcelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its ID.
    int id;
    // A failed lookup leaves id at that view's ID and skips the return. When several views are
    // missing, the one checked first is the one reported, for example the delete button before the
    // edit button.
    missingId: {
      id = R.id.btnDeleteParcel;
      MaterialButton btnDeleteParcel = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteParcel == null) {
        break missingId;
      }

      id = R.id.btnEditParcel;
      MaterialButton btnEditParcel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditParcel == null) {
        break missingId;
      }

      // These layout IDs are snake_case while the fields are camelCase, so R.id.iv_sync_status
      // fills ivSyncStatus; renaming the ID in the XML changes which R.id constant this line
      // needs.
      id = R.id.iv_sync_status;
      ImageView ivSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncStatus == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_parcel_name;
      TextView tvParcelName = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a MaterialCardView; otherwise it throws
      // ClassCastException.
      return new ItemParcelBinding((MaterialCardView) rootView, btnDeleteParcel, btnEditParcel,
          ivSyncStatus, statusIndicator, tvArea, tvLocation, tvParcelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
