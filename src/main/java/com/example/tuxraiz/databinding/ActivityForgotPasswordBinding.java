/*
 * Wraps an inflated activity_forgot_password view tree and exposes its thirteen child views as
 * typed, non-null fields. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or hand an existing root straight to bind. bind looks up
 * each required id under the root in a fixed order and builds the object only when all of them are
 * found. The first missing id stops the lookup and is reported by name. The fields are final, so
 * the view references stay fixed for the life of the object.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of activity_forgot_password: the request form, its feedback and the reset form.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ScrollView, so the layout's top element
   * must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnCompleteReset;

  @NonNull
  public final MaterialButton btnSendRequest;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etToken;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutResetForm;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvBackToLogin;

  @NonNull
  public final TextView tvFeedbackMsg;

  @NonNull
  public final TextView tvToggleTokenSection;

  /**
   * Private so that instances come only from bind, which passes each view only after its lookup
   * returned non-null.
   */
  private ActivityForgotPasswordBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnCompleteReset, @NonNull MaterialButton btnSendRequest, @NonNull TextInputEditText etConfirmPassword, @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etNewPassword, @NonNull TextInputEditText etToken, @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutResetForm, @NonNull ProgressBar pbLoading, @NonNull TextView tvBackToLogin, @NonNull TextView tvFeedbackMsg, @NonNull TextView tvToggleTokenSection) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCompleteReset = btnCompleteReset;
    this.btnSendRequest = btnSendRequest;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etNewPassword = etNewPassword;
    this.etToken = etToken;
    this.layoutFeedback = layoutFeedback;
    this.layoutResetForm = layoutResetForm;
    this.pbLoading = pbLoading;
    this.tvBackToLogin = tvBackToLogin;
    this.tvFeedbackMsg = tvFeedbackMsg;
    this.tvToggleTokenSection = tvToggleTokenSection;
  }

  /**
   * Returns the ScrollView that bind received, which is the top of the whole tree.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent ends in a NullPointerException at addView,
   * so a caller that asks to attach must pass a container.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. The parent still supplies layout parameters for the
    // root, and attaching is done separately below, so bind always receives the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already inflated from activity_forgot_password. Any root whose tree lacks one of
   * the listed ids makes it throw instead of returning a partial binding.
   */
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if btn_back and et_token are both absent, the error names
      // btn_back.
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_complete_reset;
      MaterialButton btnCompleteReset = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteReset == null) {
        break missingId;
      }

      id = R.id.btn_send_request;
      MaterialButton btnSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRequest == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_token;
      TextInputEditText etToken = ViewBindings.findChildViewById(rootView, id);
      if (etToken == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_reset_form;
      LinearLayout layoutResetForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutResetForm == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_back_to_login;
      TextView tvBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToLogin == null) {
        break missingId;
      }

      id = R.id.tv_feedback_msg;
      TextView tvFeedbackMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackMsg == null) {
        break missingId;
      }

      id = R.id.tv_toggle_token_section;
      TextView tvToggleTokenSection = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleTokenSection == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ScrollView.
      return new ActivityForgotPasswordBinding((ScrollView) rootView, btnBack, btnCompleteReset, btnSendRequest, etConfirmPassword, etEmail, etNewPassword, etToken, layoutFeedback, layoutResetForm, pbLoading, tvBackToLogin, tvFeedbackMsg, tvToggleTokenSection);
    }
    // Turns the numeric id into its full resource name, such as com.example.tuxraiz:id/et_token,
    // so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
