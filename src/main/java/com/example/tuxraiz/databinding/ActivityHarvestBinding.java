/*
 * Wraps an inflated activity_harvest view tree and gives typed, non-null access to its twelve
 * child views: the unit dropdown, two buttons, three text fields, the photo, four input layouts
 * and the lot summary. Both inflate overloads end in bind, which looks up each id in turn and
 * constructs the object only once every view has been found. A layout missing any of them fails at
 * bind time with the missing id's name, instead of yielding a binding with an absent field.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of activity_harvest: the lot summary, the harvest fields, the photo and the two buttons.
 */
public final class ActivityHarvestBinding implements ViewBinding {
  /**
   * Top of the tree; bind requires the root it receives to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * An AutoCompleteTextView and not a plain text field, so the unit can be picked from suggestions
   * as well as typed.
   */
  @NonNull
  public final AutoCompleteTextView actvHarvestUnit;

  @NonNull
  public final MaterialButton btnSaveHarvest;

  @NonNull
  public final MaterialButton btnSelectPhoto;

  @NonNull
  public final TextInputEditText etClimateNotes;

  @NonNull
  public final TextInputEditText etHarvestDate;

  @NonNull
  public final TextInputEditText etQuantityKg;

  @NonNull
  public final ImageView ivHarvestPhoto;

  /**
   * The four TextInputLayout fields are bound separately from the text inputs, so callers can
   * reach both the outer layout and the field itself.
   */
  @NonNull
  public final TextInputLayout tilClimateNotes;

  @NonNull
  public final TextInputLayout tilHarvestDate;

  @NonNull
  public final TextInputLayout tilHarvestUnit;

  @NonNull
  public final TextInputLayout tilQuantityKg;

  @NonNull
  public final TextView tvLotSummary;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityHarvestBinding(@NonNull ScrollView rootView, @NonNull AutoCompleteTextView actvHarvestUnit, @NonNull MaterialButton btnSaveHarvest, @NonNull MaterialButton btnSelectPhoto, @NonNull TextInputEditText etClimateNotes, @NonNull TextInputEditText etHarvestDate, @NonNull TextInputEditText etQuantityKg, @NonNull ImageView ivHarvestPhoto, @NonNull TextInputLayout tilClimateNotes, @NonNull TextInputLayout tilHarvestDate, @NonNull TextInputLayout tilHarvestUnit, @NonNull TextInputLayout tilQuantityKg, @NonNull TextView tvLotSummary) {
    this.rootView = rootView;
    this.actvHarvestUnit = actvHarvestUnit;
    this.btnSaveHarvest = btnSaveHarvest;
    this.btnSelectPhoto = btnSelectPhoto;
    this.etClimateNotes = etClimateNotes;
    this.etHarvestDate = etHarvestDate;
    this.etQuantityKg = etQuantityKg;
    this.ivHarvestPhoto = ivHarvestPhoto;
    this.tilClimateNotes = tilClimateNotes;
    this.tilHarvestDate = tilHarvestDate;
    this.tilHarvestUnit = tilHarvestUnit;
    this.tilQuantityKg = tilQuantityKg;
    this.tvLotSummary = tvLotSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; the root then has no layout parameters taken from a
   * parent.
   */
  @NonNull
  public static ActivityHarvestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHarvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the returned view is the layout root
    // that bind expects; the parent only supplies layout parameters here. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_harvest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all twelve ids. Extra views are ignored, while a missing
   * one aborts with an exception.
   */
  @NonNull
  public static ActivityHarvestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This layout's ids are camelCase and match the field names exactly, unlike the snake_case
      // ids of the other screens.
      id = R.id.actvHarvestUnit;
      AutoCompleteTextView actvHarvestUnit = ViewBindings.findChildViewById(rootView, id);
      if (actvHarvestUnit == null) {
        break missingId;
      }

      id = R.id.btnSaveHarvest;
      MaterialButton btnSaveHarvest = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveHarvest == null) {
        break missingId;
      }

      id = R.id.btnSelectPhoto;
      MaterialButton btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.etClimateNotes;
      TextInputEditText etClimateNotes = ViewBindings.findChildViewById(rootView, id);
      if (etClimateNotes == null) {
        break missingId;
      }

      id = R.id.etHarvestDate;
      TextInputEditText etHarvestDate = ViewBindings.findChildViewById(rootView, id);
      if (etHarvestDate == null) {
        break missingId;
      }

      id = R.id.etQuantityKg;
      TextInputEditText etQuantityKg = ViewBindings.findChildViewById(rootView, id);
      if (etQuantityKg == null) {
        break missingId;
      }

      id = R.id.ivHarvestPhoto;
      ImageView ivHarvestPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHarvestPhoto == null) {
        break missingId;
      }

      id = R.id.tilClimateNotes;
      TextInputLayout tilClimateNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilClimateNotes == null) {
        break missingId;
      }

      id = R.id.tilHarvestDate;
      TextInputLayout tilHarvestDate = ViewBindings.findChildViewById(rootView, id);
      if (tilHarvestDate == null) {
        break missingId;
      }

      id = R.id.tilHarvestUnit;
      TextInputLayout tilHarvestUnit = ViewBindings.findChildViewById(rootView, id);
      if (tilHarvestUnit == null) {
        break missingId;
      }

      id = R.id.tilQuantityKg;
      TextInputLayout tilQuantityKg = ViewBindings.findChildViewById(rootView, id);
      if (tilQuantityKg == null) {
        break missingId;
      }

      id = R.id.tvLotSummary;
      TextView tvLotSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvLotSummary == null) {
        break missingId;
      }

      // All twelve views were found; casting the root to ScrollView is the last check and throws
      // ClassCastException for another root type.
      return new ActivityHarvestBinding((ScrollView) rootView, actvHarvestUnit, btnSaveHarvest, btnSelectPhoto, etClimateNotes, etHarvestDate, etQuantityKg, ivHarvestPhoto, tilClimateNotes, tilHarvestDate, tilHarvestUnit, tilQuantityKg, tvLotSummary);
    }
    // getResourceName yields the full name, for example com.example.tuxraiz:id/tvLotSummary, which
    // becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
