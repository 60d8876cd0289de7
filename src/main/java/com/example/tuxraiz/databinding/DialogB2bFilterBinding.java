/*
 * Holds the six controls of the dialog_b2b_filter layout (two buttons, two text inputs and two
 * spinners) as public final fields beside a LinearLayout root. Inflation always runs through bind,
 * which resolves the children one by one and builds the instance only when all six are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the missing id.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogB2bFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view to show or add to a container, since every other field
   * was looked up inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApplyFilter;

  @NonNull
  public final MaterialButton btnResetFilter;

  @NonNull
  public final TextInputEditText etFilterMaxPrice;

  @NonNull
  public final TextInputEditText etFilterMinKg;

  @NonNull
  public final Spinner spFilterAgriculture;

  @NonNull
  public final Spinner spFilterScore;

  private DialogB2bFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnApplyFilter, @NonNull MaterialButton btnResetFilter,
      @NonNull TextInputEditText etFilterMaxPrice, @NonNull TextInputEditText etFilterMinKg,
      @NonNull Spinner spFilterAgriculture, @NonNull Spinner spFilterScore) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnResetFilter = btnResetFilter;
    this.etFilterMaxPrice = etFilterMaxPrice;
    this.etFilterMinKg = etFilterMinKg;
    this.spFilterAgriculture = spFilterAgriculture;
    this.spFilterScore = spFilterScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogB2bFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogB2bFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout root itself, which bind needs.
    // When attachToParent is set, the root is added to parent afterwards, and a null parent then
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_b2b_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogB2bFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If only spFilterScore is absent, the first five lookups succeed and id is left at
    // R.id.spFilterScore. The break then skips the constructor call, so the message names
    // spFilterScore.
    missingId: {
      id = R.id.btnApplyFilter;
      MaterialButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      MaterialButton btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.etFilterMaxPrice;
      TextInputEditText etFilterMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (etFilterMaxPrice == null) {
        break missingId;
      }

      id = R.id.etFilterMinKg;
      TextInputEditText etFilterMinKg = ViewBindings.findChildViewById(rootView, id);
      if (etFilterMinKg == null) {
        break missingId;
      }

      id = R.id.spFilterAgriculture;
      Spinner spFilterAgriculture = ViewBindings.findChildViewById(rootView, id);
      if (spFilterAgriculture == null) {
        break missingId;
      }

      id = R.id.spFilterScore;
      Spinner spFilterScore = ViewBindings.findChildViewById(rootView, id);
      if (spFilterScore == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new DialogB2bFilterBinding((LinearLayout) rootView, btnApplyFilter, btnResetFilter,
          etFilterMaxPrice, etFilterMinKg, spFilterAgriculture, spFilterScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
