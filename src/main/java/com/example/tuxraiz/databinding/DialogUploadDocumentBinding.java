/*
 * Binds the dialog_upload_document layout to typed fields: an auto-complete text field, three
 * buttons, two text inputs, a progress bar and a text view. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves the eight children in a fixed order and throws
 * on the first one absent. Only after all eight resolve does it build the instance, whose getRoot
 * returns the LinearLayout holding them.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogUploadDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvNormCode;

  @NonNull
  public final MaterialButton btnDialogCancel;

  @NonNull
  public final MaterialButton btnDialogUpload;

  @NonNull
  public final MaterialButton btnSelectFile;

  @NonNull
  public final TextInputEditText etValidFrom;

  @NonNull
  public final TextInputEditText etValidUntil;

  @NonNull
  public final ProgressBar pbDialogLoading;

  @NonNull
  public final TextView tvSelectedDocName;

  @SuppressWarnings("unused")
  private DialogUploadDocumentBinding(@NonNull LinearLayout rootView,
                                      @NonNull AutoCompleteTextView actvNormCode,
                                      @NonNull MaterialButton btnDialogCancel,
                                      @NonNull MaterialButton btnDialogUpload,
                                      @NonNull MaterialButton btnSelectFile,
                                      @NonNull TextInputEditText etValidFrom,
                                      @NonNull TextInputEditText etValidUntil,
                                      @NonNull ProgressBar pbDialogLoading,
                                      @NonNull TextView tvSelectedDocName) {
    this.rootView = rootView;
    this.actvNormCode = actvNormCode;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogUpload = btnDialogUpload;
    this.btnSelectFile = btnSelectFile;
    this.etValidFrom = etValidFrom;
    this.etValidUntil = etValidUntil;
    this.pbDialogLoading = pbDialogLoading;
    this.tvSelectedDocName = tvSelectedDocName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container; the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the inflater returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_upload_document, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadDocumentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in declaration order: if et_valid_from is absent, the four earlier lookups
    // succeed, the fifth breaks, and id still names et_valid_from for the message below.
    missingId: {
      id = R.id.actv_norm_code;
      AutoCompleteTextView actvNormCode = ViewBindings.findChildViewById(rootView, id);
      if (actvNormCode == null) {
        break missingId;
      }

      id = R.id.btn_dialog_cancel;
      MaterialButton btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_upload;
      MaterialButton btnDialogUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUpload == null) {
        break missingId;
      }

      id = R.id.btn_select_file;
      MaterialButton btnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.et_valid_from;
      TextInputEditText etValidFrom = ViewBindings.findChildViewById(rootView, id);
      if (etValidFrom == null) {
        break missingId;
      }

      id = R.id.et_valid_until;
      TextInputEditText etValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (etValidUntil == null) {
        break missingId;
      }

      id = R.id.pb_dialog_loading;
      ProgressBar pbDialogLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogLoading == null) {
        break missingId;
      }

      id = R.id.tv_selected_doc_name;
      TextView tvSelectedDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDocName == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's top element to be that type; any other root
      // fails with ClassCastException.
      return new DialogUploadDocumentBinding((LinearLayout) rootView, actvNormCode, btnDialogCancel,
          btnDialogUpload, btnSelectFile, etValidFrom, etValidUntil, pbDialogLoading,
          tvSelectedDocName);
    }
    // Reached only by a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
