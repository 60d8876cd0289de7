/*
 * Binds the views of the dialog_add_catalog_input layout to typed final fields, so callers reach
 * each control without repeated lookups. Both inflate overloads inflate that layout and pass its
 * root to bind. bind finds seven required children by id and hands them, with the root cast to
 * ScrollView, to the private constructor. If any child is absent, bind throws a
 * NullPointerException that names it, so a returned instance never has a null field.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogAddCatalogInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancelInput;

  @NonNull
  public final MaterialButton btnSaveInput;

  @NonNull
  public final TextInputEditText etInputBrand;

  @NonNull
  public final TextInputEditText etInputDescription;

  @NonNull
  public final TextInputEditText etInputName;

  @NonNull
  public final TextInputEditText etInputUnit;

  @NonNull
  public final Spinner spInputType;

  private DialogAddCatalogInputBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancelInput, @NonNull MaterialButton btnSaveInput,
      @NonNull TextInputEditText etInputBrand, @NonNull TextInputEditText etInputDescription,
      @NonNull TextInputEditText etInputName, @NonNull TextInputEditText etInputUnit,
      @NonNull Spinner spInputType) {
    this.rootView = rootView;
    this.btnCancelInput = btnCancelInput;
    this.btnSaveInput = btnSaveInput;
    this.etInputBrand = etInputBrand;
    this.etInputDescription = etInputDescription;
    this.etInputName = etInputName;
    this.etInputUnit = etInputUnit;
    this.spInputType = spInputType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCatalogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCatalogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters for the root. Attachment is always left to
    // addView below, so bind always receives the layout's own root rather than the parent. Passing
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_add_catalog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCatalogInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a null result breaks out with id still naming
    // that view. Lookups run in field order, and only the first absent one is reported.
    missingId: {
      id = R.id.btnCancelInput;
      MaterialButton btnCancelInput = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelInput == null) {
        break missingId;
      }

      id = R.id.btnSaveInput;
      MaterialButton btnSaveInput = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveInput == null) {
        break missingId;
      }

      id = R.id.etInputBrand;
      TextInputEditText etInputBrand = ViewBindings.findChildViewById(rootView, id);
      if (etInputBrand == null) {
        break missingId;
      }

      id = R.id.etInputDescription;
      TextInputEditText etInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (etInputDescription == null) {
        break missingId;
      }

      id = R.id.etInputName;
      TextInputEditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.etInputUnit;
      TextInputEditText etInputUnit = ViewBindings.findChildViewById(rootView, id);
      if (etInputUnit == null) {
        break missingId;
      }

      id = R.id.spInputType;
      Spinner spInputType = ViewBindings.findChildViewById(rootView, id);
      if (spInputType == null) {
        break missingId;
      }

      return new DialogAddCatalogInputBinding((ScrollView) rootView, btnCancelInput, btnSaveInput,
          etInputBrand, etInputDescription, etInputName, etInputUnit, spInputType);
    }
    // For example, with both buttons found but etInputBrand absent, this resolves to a name like
    // com.example.tuxraiz:id/etInputBrand for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
