/*
 * Wraps the dialog_complete_review layout: a LinearLayout root holding two buttons, a text input
 * and ratingBarConn. bind resolves those four children in declaration order. It either builds an
 * instance with all of them or throws a NullPointerException that names the first one not found.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogCompleteReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelReview;

  @NonNull
  public final MaterialButton btnSubmitReview;

  @NonNull
  public final TextInputEditText etReviewComment;

  @NonNull
  public final RatingBar ratingBarConn;

  /**
   * Only reachable from bind, which passes views already checked non-null, in the same order as
   * these parameters.
   */
  private DialogCompleteReviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelReview, @NonNull MaterialButton btnSubmitReview,
      @NonNull TextInputEditText etReviewComment, @NonNull RatingBar ratingBarConn) {
    this.rootView = rootView;
    this.btnCancelReview = btnCancelReview;
    this.btnSubmitReview = btnSubmitReview;
    this.etReviewComment = etReviewComment;
    this.ratingBarConn = ratingBarConn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout parameters while still returning the root, not the parent, for bind. The addView call
    // handles attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_complete_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so a break from any check leaves it pointing at the
    // missing view when the throw below runs.
    missingId: {
      id = R.id.btnCancelReview;
      MaterialButton btnCancelReview = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReview == null) {
        break missingId;
      }

      id = R.id.btnSubmitReview;
      MaterialButton btnSubmitReview = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReview == null) {
        break missingId;
      }

      id = R.id.etReviewComment;
      TextInputEditText etReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (etReviewComment == null) {
        break missingId;
      }

      id = R.id.ratingBarConn;
      RatingBar ratingBarConn = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarConn == null) {
        break missingId;
      }

      return new DialogCompleteReviewBinding((LinearLayout) rootView, btnCancelReview,
          btnSubmitReview, etReviewComment, ratingBarConn);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
