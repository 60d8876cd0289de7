/*
 * Binds the activity_parcel_form layout to typed fields: name, area, soil type, latitude and
 * longitude inputs, a location button, a save button and a toolbar. The layout is inflated, or an
 * existing root is supplied. bind then resolves each child by id in a fixed order. The first
 * absent child aborts binding with an exception naming its id. A returned instance therefore has
 * all eight views non-null.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityParcelFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id btn_get_location; in this layout the ids use underscores while the
   * fields use camel case.
   */
  @NonNull
  public final MaterialButton btnGetLocation;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etArea;

  /**
   * Latitude and longitude are plain text fields, so reading them as numbers is left to the
   * caller.
   */
  @NonNull
  public final TextInputEditText etLat;

  @NonNull
  public final TextInputEditText etLng;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etSoilType;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; only bind constructs instances, after a null check on each view.
   */
  private ActivityParcelFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetLocation, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etArea, @NonNull TextInputEditText etLat,
      @NonNull TextInputEditText etLng, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etSoilType, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnGetLocation = btnGetLocation;
    this.btnSave = btnSave;
    this.etArea = etArea;
    this.etLat = etLat;
    this.etLng = etLng;
    this.etName = etName;
    this.etSoilType = etSoilType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParcelFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParcelFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching happens
    // afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parcel_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParcelFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in alphabetical field order; if et_area and toolbar are both missing, the message
    // names et_area.
    missingId: {
      // Ids here are the underscore forms (btn_get_location, et_lat), unlike the camel-case ids in
      // the other form bindings.
      id = R.id.btn_get_location;
      MaterialButton btnGetLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnGetLocation == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_area;
      TextInputEditText etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_lat;
      TextInputEditText etLat = ViewBindings.findChildViewById(rootView, id);
      if (etLat == null) {
        break missingId;
      }

      id = R.id.et_lng;
      TextInputEditText etLng = ViewBindings.findChildViewById(rootView, id);
      if (etLng == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_soil_type;
      TextInputEditText etSoilType = ViewBindings.findChildViewById(rootView, id);
      if (etSoilType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityParcelFormBinding((ConstraintLayout) rootView, btnGetLocation, btnSave,
          etArea, etLat, etLng, etName, etSoilType, toolbar);
    }
    // The message carries the resource name in package:id/entry form, so a missing view reads as,
    // for example, id/et_lat rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
