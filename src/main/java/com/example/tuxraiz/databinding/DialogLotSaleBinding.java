/*
 * Binds the dialog_lot_sale layout, whose ScrollView root contains nineteen required views: two
 * buttons, six text inputs, a spinner, three TextInputLayout containers and seven text views. bind
 * finds them by id in declaration order and stops at the first absent one with a
 * NullPointerException naming it. Otherwise it passes all nineteen to the private constructor in
 * the same order. Both inflate overloads lead into bind, so every route to an instance performs
 * the same checks, and each public field of a returned binding is non-null.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogLotSaleBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ScrollView. The cast in bind makes a layout with any
   * other root type fail before construction.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancelSale;

  @NonNull
  public final MaterialButton btnSubmitSale;

  @NonNull
  public final TextInputEditText etClientName;

  @NonNull
  public final TextInputEditText etSaleDate;

  @NonNull
  public final TextInputEditText etSaleDestination;

  @NonNull
  public final TextInputEditText etSaleNotes;

  @NonNull
  public final TextInputEditText etSalePrice;

  @NonNull
  public final TextInputEditText etSaleQuantity;

  @NonNull
  public final Spinner spClientType;

  /**
   * The three TextInputLayout fields are looked up under their own ids, independently of the text
   * inputs, and each is required like every other field.
   */
  @NonNull
  public final TextInputLayout tilClientName;

  @NonNull
  public final TextInputLayout tilSalePrice;

  @NonNull
  public final TextInputLayout tilSaleQuantity;

  /**
   * The seven TextView fields are the last lookups in bind. Their absence is reported only after
   * every input, button and container above them has been found.
   */
  @NonNull
  public final TextView tvAvailableKg;

  @NonNull
  public final TextView tvHarvestedKg;

  @NonNull
  public final TextView tvSaleDialogLotSummary;

  @NonNull
  public final TextView tvSaleTotalPreview;

  @NonNull
  public final TextView tvSaleValidationError;

  @NonNull
  public final TextView tvSoldKg;

  @NonNull
  public final TextView tvStockRuleNotice;

  /**
   * Parameter order must match the argument list in the return statement of bind. Most parameters
   * share a type, so swapping two TextInputEditText or two TextView arguments would compile and
   * quietly cross the fields.
   */
  private DialogLotSaleBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnCancelSale,
      @NonNull MaterialButton btnSubmitSale, @NonNull TextInputEditText etClientName,
      @NonNull TextInputEditText etSaleDate, @NonNull TextInputEditText etSaleDestination,
      @NonNull TextInputEditText etSaleNotes, @NonNull TextInputEditText etSalePrice,
      @NonNull TextInputEditText etSaleQuantity, @NonNull Spinner spClientType,
      @NonNull TextInputLayout tilClientName, @NonNull TextInputLayout tilSalePrice,
      @NonNull TextInputLayout tilSaleQuantity, @NonNull TextView tvAvailableKg,
      @NonNull TextView tvHarvestedKg, @NonNull TextView tvSaleDialogLotSummary,
      @NonNull TextView tvSaleTotalPreview, @NonNull TextView tvSaleValidationError,
      @NonNull TextView tvSoldKg, @NonNull TextView tvStockRuleNotice) {
    this.rootView = rootView;
    this.btnCancelSale = btnCancelSale;
    this.btnSubmitSale = btnSubmitSale;
    this.etClientName = etClientName;
    this.etSaleDate = etSaleDate;
    this.etSaleDestination = etSaleDestination;
    this.etSaleNotes = etSaleNotes;
    this.etSalePrice = etSalePrice;
    this.etSaleQuantity = etSaleQuantity;
    this.spClientType = spClientType;
    this.tilClientName = tilClientName;
    this.tilSalePrice = tilSalePrice;
    this.tilSaleQuantity = tilSaleQuantity;
    this.tvAvailableKg = tvAvailableKg;
    this.tvHarvestedKg = tvHarvestedKg;
    this.tvSaleDialogLotSummary = tvSaleDialogLotSummary;
    this.tvSaleTotalPreview = tvSaleTotalPreview;
    this.tvSaleValidationError = tvSaleValidationError;
    this.tvSoldKg = tvSoldKg;
    this.tvStockRuleNotice = tvStockRuleNotice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent layout parameters and unattached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the ScrollView root that bind expects.
    // Attachment happens through addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lot_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotSaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and breaks out on null, skipping the rest of the block and the
    // constructor call. The throw below therefore always reports the view that failed.
    missingId: {
      id = R.id.btnCancelSale;
      MaterialButton btnCancelSale = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSale == null) {
        break missingId;
      }

      id = R.id.btnSubmitSale;
      MaterialButton btnSubmitSale = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitSale == null) {
        break missingId;
      }

      id = R.id.etClientName;
      TextInputEditText etClientName = ViewBindings.findChildViewById(rootView, id);
      if (etClientName == null) {
        break missingId;
      }

      id = R.id.etSaleDate;
      TextInputEditText etSaleDate = ViewBindings.findChildViewById(rootView, id);
      if (etSaleDate == null) {
        break missingId;
      }

      id = R.id.etSaleDestination;
      TextInputEditText etSaleDestination = ViewBindings.findChildViewById(rootView, id);
      if (etSaleDestination == null) {
        break missingId;
      }

      id = R.id.etSaleNotes;
      TextInputEditText etSaleNotes = ViewBindings.findChildViewById(rootView, id);
      if (etSaleNotes == null) {
        break missingId;
      }

      id = R.id.etSalePrice;
      TextInputEditText etSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (etSalePrice == null) {
        break missingId;
      }

      id = R.id.etSaleQuantity;
      TextInputEditText etSaleQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etSaleQuantity == null) {
        break missingId;
      }

      id = R.id.spClientType;
      Spinner spClientType = ViewBindings.findChildViewById(rootView, id);
      if (spClientType == null) {
        break missingId;
      }

      id = R.id.tilClientName;
      TextInputLayout tilClientName = ViewBindings.findChildViewById(rootView, id);
      if (tilClientName == null) {
        break missingId;
      }

      id = R.id.tilSalePrice;
      TextInputLayout tilSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tilSalePrice == null) {
        break missingId;
      }

      id = R.id.tilSaleQuantity;
      TextInputLayout tilSaleQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tilSaleQuantity == null) {
        break missingId;
      }

      id = R.id.tvAvailableKg;
      TextView tvAvailableKg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableKg == null) {
        break missingId;
      }

      id = R.id.tvHarvestedKg;
      TextView tvHarvestedKg = ViewBindings.findChildViewById(rootView, id);
      if (tvHarvestedKg == null) {
        break missingId;
      }

      id = R.id.tvSaleDialogLotSummary;
      TextView tvSaleDialogLotSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleDialogLotSummary == null) {
        break missingId;
      }

      id = R.id.tvSaleTotalPreview;
      TextView tvSaleTotalPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTotalPreview == null) {
        break missingId;
      }

      id = R.id.tvSaleValidationError;
      TextView tvSaleValidationError = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleValidationError == null) {
        break missingId;
      }

      id = R.id.tvSoldKg;
      TextView tvSoldKg = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldKg == null) {
        break missingId;
      }

      // Last of the nineteen checks. If only tvStockRuleNotice is absent, eighteen lookups succeed
      // before this break, and id is R.id.tvStockRuleNotice when the message is built.
      id = R.id.tvStockRuleNotice;
      TextView tvStockRuleNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockRuleNotice == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast is the one remaining
      // failure, throwing a ClassCastException if the root is not a ScrollView.
      return new DialogLotSaleBinding((ScrollView) rootView, btnCancelSale, btnSubmitSale,
          etClientName, etSaleDate, etSaleDestination, etSaleNotes, etSalePrice, etSaleQuantity,
          spClientType, tilClientName, tilSalePrice, tilSaleQuantity, tvAvailableKg, tvHarvestedKg,
          tvSaleDialogLotSummary, tvSaleTotalPreview, tvSaleValidationError, tvSoldKg,
          tvStockRuleNotice);
    }
    // Converts the failing id to its full resource name, so the exception text identifies the view
    // and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
