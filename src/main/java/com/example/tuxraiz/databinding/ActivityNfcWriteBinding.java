/*
 * Binds the activity_nfc_write layout, which holds an NFC icon, a lot-information text and an
 * instruction text. inflate creates the view tree and then hands it to bind. bind finds the three
 * required children by id and throws, naming the first absent one, if any is missing.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;

public final class ActivityNfcWriteBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; the three public fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNfcIcon;

  @NonNull
  public final TextView tvLotInfo;

  @NonNull
  public final TextView tvNfcInstruction;

  private ActivityNfcWriteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNfcIcon,
      @NonNull TextView tvLotInfo, @NonNull TextView tvNfcInstruction) {
    this.rootView = rootView;
    this.ivNfcIcon = ivNfcIcon;
    this.tvLotInfo = tvLotInfo;
    this.tvNfcInstruction = tvNfcInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without a parent's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand, so bind always receives the layout root; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_nfc_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcWriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical field order; if ivNfcIcon is absent, the two text views are
    // never searched.
    missingId: {
      id = R.id.ivNfcIcon;
      ImageView ivNfcIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNfcIcon == null) {
        break missingId;
      }

      id = R.id.tvLotInfo;
      TextView tvLotInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLotInfo == null) {
        break missingId;
      }

      id = R.id.tvNfcInstruction;
      TextView tvNfcInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcInstruction == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout, or the cast throws.
      return new ActivityNfcWriteBinding((ConstraintLayout) rootView, ivNfcIcon, tvLotInfo,
          tvNfcInstruction);
    }
    // Reports the missing view by its full resource name, such as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
