/*
 * Binds the views of the activity_lot_form layout to typed, final fields. Callers either inflate
 * the layout or pass an already inflated root to bind. bind looks up each required child by id and
 * throws on the first one that is absent. On success every public field holds a non-null view, and
 * getRoot returns the ConstraintLayout that contains them all.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityLotFormBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reachable only through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etCrop;

  @NonNull
  public final TextInputEditText etSowingDate;

  @NonNull
  public final TextInputEditText etVariety;

  @NonNull
  public final Spinner spDestination;

  @NonNull
  public final Spinner spParcel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view against null
   * before calling it.
   */
  private ActivityLotFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etCrop, @NonNull TextInputEditText etSowingDate,
      @NonNull TextInputEditText etVariety, @NonNull Spinner spDestination,
      @NonNull Spinner spParcel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCrop = etCrop;
    this.etSowingDate = etSowingDate;
    this.etVariety = etVariety;
    this.spDestination = spDestination;
    this.spParcel = spParcel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view by hand, so the value passed
    // to bind is the layout's own root rather than the parent; parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_lot_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of field name, so if both etCrop and tvTitle are absent
    // the error names etCrop.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etCrop;
      TextInputEditText etCrop = ViewBindings.findChildViewById(rootView, id);
      if (etCrop == null) {
        break missingId;
      }

      id = R.id.etSowingDate;
      TextInputEditText etSowingDate = ViewBindings.findChildViewById(rootView, id);
      if (etSowingDate == null) {
        break missingId;
      }

      id = R.id.etVariety;
      TextInputEditText etVariety = ViewBindings.findChildViewById(rootView, id);
      if (etVariety == null) {
        break missingId;
      }

      id = R.id.spDestination;
      Spinner spDestination = ViewBindings.findChildViewById(rootView, id);
      if (spDestination == null) {
        break missingId;
      }

      id = R.id.spParcel;
      Spinner spParcel = ViewBindings.findChildViewById(rootView, id);
      if (spParcel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException, even though all children were found.
      return new ActivityLotFormBinding((ConstraintLayout) rootView, btnSave, etCrop, etSowingDate,
          etVariety, spDestination, spParcel, tvTitle);
    }
    // Converts the numeric id into its full resource name (package:id/entry), which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
