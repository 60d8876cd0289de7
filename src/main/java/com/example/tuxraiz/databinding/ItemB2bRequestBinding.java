/*
 * Holds typed references to the views of the item_b2b_request layout, whose root is a
 * MaterialCardView. The inflate overloads build that layout and pass its root to bind. bind looks
 * up all eighteen child views by resource id, stops at the first one that is absent, and otherwise
 * hands them to the private constructor. A built instance only stores these references and returns
 * the card from getRoot, so callers work with the public fields directly.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Each instance belongs to one inflated card, and every field is final, so a different view tree
 * needs a new call to bind or inflate.
 */
public final class ItemB2bRequestBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The four LinearLayout fields are separate objects from the TextViews with matching suffixes,
   * such as tvReqDeadline. Which text views each one contains is set by the layout, not by this
   * class.
   */
  @NonNull
  public final LinearLayout llReqDeadline;

  @NonNull
  public final LinearLayout llReqNotes;

  @NonNull
  public final LinearLayout llReqPrice;

  @NonNull
  public final LinearLayout llReqRegion;

  /**
   * bind finds every TextView before the constructor runs, so none of these fields is null on a
   * constructed instance.
   */
  @NonNull
  public final TextView tvReqAgricultureType;

  @NonNull
  public final TextView tvReqCompanyInitial;

  @NonNull
  public final TextView tvReqCompanyName;

  @NonNull
  public final TextView tvReqContactInfo;

  @NonNull
  public final TextView tvReqCrop;

  @NonNull
  public final TextView tvReqDate;

  @NonNull
  public final TextView tvReqDeadline;

  @NonNull
  public final TextView tvReqIndustry;

  @NonNull
  public final TextView tvReqMaxPrice;

  @NonNull
  public final TextView tvReqNotes;

  @NonNull
  public final TextView tvReqQuantity;

  @NonNull
  public final TextView tvReqRegion;

  @NonNull
  public final TextView tvReqStatus;

  @NonNull
  public final TextView tvReqVariety;

  /**
   * Private, so instances come only from bind. The argument order must match the call at the end
   * of bind: apart from the root, every parameter is a LinearLayout or a TextView, so a swapped
   * pair would still compile and bind the wrong view.
   */
  private ItemB2bRequestBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout llReqDeadline, @NonNull LinearLayout llReqNotes,
      @NonNull LinearLayout llReqPrice, @NonNull LinearLayout llReqRegion,
      @NonNull TextView tvReqAgricultureType, @NonNull TextView tvReqCompanyInitial,
      @NonNull TextView tvReqCompanyName, @NonNull TextView tvReqContactInfo,
      @NonNull TextView tvReqCrop, @NonNull TextView tvReqDate, @NonNull TextView tvReqDeadline,
      @NonNull TextView tvReqIndustry, @NonNull TextView tvReqMaxPrice, @NonNull TextView tvReqNotes,
      @NonNull TextView tvReqQuantity, @NonNull TextView tvReqRegion, @NonNull TextView tvReqStatus,
      @NonNull TextView tvReqVariety) {
    this.rootView = rootView;
    this.llReqDeadline = llReqDeadline;
    this.llReqNotes = llReqNotes;
    this.llReqPrice = llReqPrice;
    this.llReqRegion = llReqRegion;
    this.tvReqAgricultureType = tvReqAgricultureType;
    this.tvReqCompanyInitial = tvReqCompanyInitial;
    this.tvReqCompanyName = tvReqCompanyName;
    this.tvReqContactInfo = tvReqContactInfo;
    this.tvReqCrop = tvReqCrop;
    this.tvReqDate = tvReqDate;
    this.tvReqDeadline = tvReqDeadline;
    this.tvReqIndustry = tvReqIndustry;
    this.tvReqMaxPrice = tvReqMaxPrice;
    this.tvReqNotes = tvReqNotes;
    this.tvReqQuantity = tvReqQuantity;
    this.tvReqRegion = tvReqRegion;
    this.tvReqStatus = tvReqStatus;
    this.tvReqVariety = tvReqVariety;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemB2bRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes. A caller that
    // needs a container's layout params should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemB2bRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, so the parent still shapes the root's layout
    // params, and the attach is done by addView below. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_b2b_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child view is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemB2bRequestBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A labeled block: each failed lookup breaks out with id set to that view's id, which skips
    // the constructor and reaches the throw. The lookups run in a fixed order, so the reported id
    // is the first absent one in that order.
    missingId: {
      id = R.id.llReqDeadline;
      LinearLayout llReqDeadline = ViewBindings.findChildViewById(rootView, id);
      if (llReqDeadline == null) {
        break missingId;
      }

      id = R.id.llReqNotes;
      LinearLayout llReqNotes = ViewBindings.findChildViewById(rootView, id);
      if (llReqNotes == null) {
        break missingId;
      }

      id = R.id.llReqPrice;
      LinearLayout llReqPrice = ViewBindings.findChildViewById(rootView, id);
      if (llReqPrice == null) {
        break missingId;
      }

      id = R.id.llReqRegion;
      LinearLayout llReqRegion = ViewBindings.findChildViewById(rootView, id);
      if (llReqRegion == null) {
        break missingId;
      }

      id = R.id.tvReqAgricultureType;
      TextView tvReqAgricultureType = ViewBindings.findChildViewById(rootView, id);
      if (tvReqAgricultureType == null) {
        break missingId;
      }

      id = R.id.tvReqCompanyInitial;
      TextView tvReqCompanyInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvReqCompanyInitial == null) {
        break missingId;
      }

      id = R.id.tvReqCompanyName;
      TextView tvReqCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReqCompanyName == null) {
        break missingId;
      }

      id = R.id.tvReqContactInfo;
      TextView tvReqContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReqContactInfo == null) {
        break missingId;
      }

      id = R.id.tvReqCrop;
      TextView tvReqCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvReqCrop == null) {
        break missingId;
      }

      id = R.id.tvReqDate;
      TextView tvReqDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReqDate == null) {
        break missingId;
      }

      id = R.id.tvReqDeadline;
      TextView tvReqDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvReqDeadline == null) {
        break missingId;
      }

      id = R.id.tvReqIndustry;
      TextView tvReqIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvReqIndustry == null) {
        break missingId;
      }

      id = R.id.tvReqMaxPrice;
      TextView tvReqMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReqMaxPrice == null) {
        break missingId;
      }

      id = R.id.tvReqNotes;
      TextView tvReqNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvReqNotes == null) {
        break missingId;
      }

      id = R.id.tvReqQuantity;
      TextView tvReqQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvReqQuantity == null) {
        break missingId;
      }

      id = R.id.tvReqRegion;
      TextView tvReqRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvReqRegion == null) {
        break missingId;
      }

      id = R.id.tvReqStatus;
      TextView tvReqStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReqStatus == null) {
        break missingId;
      }

      id = R.id.tvReqVariety;
      TextView tvReqVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvReqVariety == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView. Any other root type makes this
      // line throw ClassCastException instead of the missing-view error.
      return new ItemB2bRequestBinding((MaterialCardView) rootView, llReqDeadline, llReqNotes,
          llReqPrice, llReqRegion, tvReqAgricultureType, tvReqCompanyInitial, tvReqCompanyName,
          tvReqContactInfo, tvReqCrop, tvReqDate, tvReqDeadline, tvReqIndustry, tvReqMaxPrice,
          tvReqNotes, tvReqQuantity, tvReqRegion, tvReqStatus, tvReqVariety);
    }
    // Reached only through a break. getResourceName returns a name of the form package:type/entry.
    // For example, if tvReqCrop were absent, the message would end in id/tvReqCrop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
