/*
 * Wraps the dialog_send_connection layout so callers reach its two buttons, three text inputs,
 * input layout and summary text through typed final fields. inflate builds the view tree and hands
 * it to bind. bind looks up each required child by id and fails fast with the missing view's
 * resource name. Only after every lookup succeeds does bind call the private constructor, so each
 * instance holds all seven child views plus the LinearLayout root.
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

public final class DialogSendConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelConn;

  @NonNull
  public final MaterialButton btnSubmitConn;

  @NonNull
  public final TextInputEditText etConnMessage;

  @NonNull
  public final TextInputEditText etConnOfferedPrice;

  @NonNull
  public final TextInputEditText etConnRequestedKg;

  @NonNull
  public final TextInputLayout tilConnRequestedKg;

  @NonNull
  public final TextView tvConnDialogLotSummary;

  @SuppressWarnings("unused")
  private DialogSendConnectionBinding(@NonNull LinearLayout rootView,
                                      @NonNull MaterialButton btnCancelConn,
                                      @NonNull MaterialButton btnSubmitConn,
                                      @NonNull TextInputEditText etConnMessage,
                                      @NonNull TextInputEditText etConnOfferedPrice,
                                      @NonNull TextInputEditText etConnRequestedKg,
                                      @NonNull TextInputLayout tilConnRequestedKg,
                                      @NonNull TextView tvConnDialogLotSummary) {
    this.rootView = rootView;
    this.btnCancelConn = btnCancelConn;
    this.btnSubmitConn = btnSubmitConn;
    this.etConnMessage = etConnMessage;
    this.etConnOfferedPrice = etConnOfferedPrice;
    this.etConnRequestedKg = etConnRequestedKg;
    this.tilConnRequestedKg = tilConnRequestedKg;
    this.tvConnDialogLotSummary = tvConnDialogLotSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root itself; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_send_connection, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendConnectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id not found: if
    // btnCancelConn exists but btnSubmitConn does not, the message names btnSubmitConn.
    missingId: {
      id = R.id.btnCancelConn;
      MaterialButton btnCancelConn = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelConn == null) {
        break missingId;
      }

      id = R.id.btnSubmitConn;
      MaterialButton btnSubmitConn = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitConn == null) {
        break missingId;
      }

      id = R.id.etConnMessage;
      TextInputEditText etConnMessage = ViewBindings.findChildViewById(rootView, id);
      if (etConnMessage == null) {
        break missingId;
      }

      id = R.id.etConnOfferedPrice;
      TextInputEditText etConnOfferedPrice = ViewBindings.findChildViewById(rootView, id);
      if (etConnOfferedPrice == null) {
        break missingId;
      }

      id = R.id.etConnRequestedKg;
      TextInputEditText etConnRequestedKg = ViewBindings.findChildViewById(rootView, id);
      if (etConnRequestedKg == null) {
        break missingId;
      }

      id = R.id.tilConnRequestedKg;
      TextInputLayout tilConnRequestedKg = ViewBindings.findChildViewById(rootView, id);
      if (tilConnRequestedKg == null) {
        break missingId;
      }

      id = R.id.tvConnDialogLotSummary;
      TextView tvConnDialogLotSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvConnDialogLotSummary == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here instead of the missing-view error.
      return new DialogSendConnectionBinding((LinearLayout) rootView, btnCancelConn, btnSubmitConn,
          etConnMessage, etConnOfferedPrice, etConnRequestedKg, tilConnRequestedKg,
          tvConnDialogLotSummary);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
