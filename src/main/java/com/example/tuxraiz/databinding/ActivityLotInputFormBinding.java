/*
 * Binds the activity_lot_input_form layout, a form with a toolbar, a lot label, an input spinner,
 * a unit auto-complete field, dose, method, date and notes fields, and two buttons. The layout is
 * either inflated here or taken as an existing root. bind fetches the ten required children one
 * after another and stops at the first missing id. Only a complete set of views yields an
 * instance, so code that holds a binding can use every field without null checks.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityLotInputFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unit field; an AutoCompleteTextView rather than a TextInputEditText, so it can show a dropdown
   * of suggestions.
   */
  @NonNull
  public final AutoCompleteTextView actvUnit;

  @NonNull
  public final MaterialButton btnAddNewInput;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etDose;

  @NonNull
  public final TextInputEditText etMethod;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final Spinner spInput;

  /**
   * Material toolbar inside the layout itself; the screen's action bar is a separate view.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvLotLabel;

  /**
   * Reached only from bind, once every argument has been checked against null.
   */
  private ActivityLotInputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView actvUnit, @NonNull MaterialButton btnAddNewInput,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText etDate,
      @NonNull TextInputEditText etDose, @NonNull TextInputEditText etMethod,
      @NonNull TextInputEditText etNotes, @NonNull Spinner spInput,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvLotLabel) {
    this.rootView = rootView;
    this.actvUnit = actvUnit;
    this.btnAddNewInput = btnAddNewInput;
    this.btnSave = btnSave;
    this.etDate = etDate;
    this.etDose = etDose;
    this.etMethod = etMethod;
    this.etNotes = etNotes;
    this.spInput = spInput;
    this.toolbar = toolbar;
    this.tvLotLabel = tvLotLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotInputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout root rather than the
    // parent; attaching is then done explicitly, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lot_input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotInputFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks follow alphabetical field order, not layout order: with etDose and toolbar both
    // absent, etDose is found missing first and is the one reported.
    missingId: {
      id = R.id.actvUnit;
      AutoCompleteTextView actvUnit = ViewBindings.findChildViewById(rootView, id);
      if (actvUnit == null) {
        break missingId;
      }

      id = R.id.btnAddNewInput;
      MaterialButton btnAddNewInput = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewInput == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etDose;
      TextInputEditText etDose = ViewBindings.findChildViewById(rootView, id);
      if (etDose == null) {
        break missingId;
      }

      id = R.id.etMethod;
      TextInputEditText etMethod = ViewBindings.findChildViewById(rootView, id);
      if (etMethod == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.spInput;
      Spinner spInput = ViewBindings.findChildViewById(rootView, id);
      if (spInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLotLabel;
      TextView tvLotLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLotLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout, even when
      // all ten children exist.
      return new ActivityLotInputFormBinding((ConstraintLayout) rootView, actvUnit,
          btnAddNewInput, btnSave, etDate, etDose, etMethod, etNotes, spInput, toolbar,
          tvLotLabel);
    }
    // The exception names the first missing view as package:id/entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
