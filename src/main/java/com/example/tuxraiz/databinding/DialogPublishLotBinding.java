/*
 * Gives typed access to the dialog_publish_lot layout: a LinearLayout root with two buttons, one
 * text input, a TextInputLayout and one TextView. inflate builds the view tree and defers to bind.
 * bind checks the five children in the order the fields are declared and constructs the binding
 * only when none is missing; otherwise it throws a NullPointerException that carries the name of
 * the missing id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogPublishLotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelPublish;

  @NonNull
  public final MaterialButton btnConfirmPublish;

  @NonNull
  public final TextInputEditText etPublishPrice;

  @NonNull
  public final TextInputLayout tilPublishPrice;

  @NonNull
  public final TextView tvPublishDialogLotSummary;

  /**
   * Private, so the only way to obtain a binding is through the checks in bind. The fields are
   * final and set once here.
   */
  private DialogPublishLotBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelPublish, @NonNull MaterialButton btnConfirmPublish,
      @NonNull TextInputEditText etPublishPrice, @NonNull TextInputLayout tilPublishPrice,
      @NonNull TextView tvPublishDialogLotSummary) {
    this.rootView = rootView;
    this.btnCancelPublish = btnCancelPublish;
    this.btnConfirmPublish = btnConfirmPublish;
    this.etPublishPrice = etPublishPrice;
    this.tilPublishPrice = tilPublishPrice;
    this.tvPublishDialogLotSummary = tvPublishDialogLotSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishLotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind. When attachment
    // is requested, addView does it and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_publish_lot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishLotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCancelPublish;
      MaterialButton btnCancelPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPublish == null) {
        break missingId;
      }

      id = R.id.btnConfirmPublish;
      MaterialButton btnConfirmPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPublish == null) {
        break missingId;
      }

      id = R.id.etPublishPrice;
      TextInputEditText etPublishPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPublishPrice == null) {
        break missingId;
      }

      // tilPublishPrice is checked after etPublishPrice, so a layout missing both reports only
      // etPublishPrice.
      id = R.id.tilPublishPrice;
      TextInputLayout tilPublishPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilPublishPrice == null) {
        break missingId;
      }

      id = R.id.tvPublishDialogLotSummary;
      TextView tvPublishDialogLotSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishDialogLotSummary == null) {
        break missingId;
      }

      // The LinearLayout cast can still fail with a ClassCastException after all five views are
      // found, if the layout root has another type.
      return new DialogPublishLotBinding((LinearLayout) rootView, btnCancelPublish,
          btnConfirmPublish, etPublishPrice, tilPublishPrice, tvPublishDialogLotSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
