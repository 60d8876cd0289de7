/*
 * Gives typed access to the views of the registration layout. inflate builds the tree from
 * R.layout.activity_register and passes its root to bind, which checks each required id in
 * alphabetical order and constructs the binding only if all are found. A missing id ends the
 * lookup at once and is reported by resource name through a NullPointerException. The root must be
 * a ScrollView, because bind casts it to one.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialCheckBox cbTerms;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etPassword;

  /**
   * Typed as plain View, so a view of any class with id header_bg satisfies the lookup; bind
   * places no class requirement on this field.
   */
  @NonNull
  public final View headerBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutTermsContainer;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * rbEmpresa and rbProductor are looked up separately from rgRole. bind therefore requires only
   * that the three ids exist below the root, not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbEmpresa;

  @NonNull
  public final RadioButton rbProductor;

  @NonNull
  public final RadioGroup rgRole;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTermsLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewTerms;

  /**
   * Private and reachable only from bind. Parameter order must match that call, where several
   * TextInputEditText and TextView arguments are interchangeable by type.
   */
  private ActivityRegisterBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnRegister, @NonNull MaterialCheckBox cbTerms,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etPassword,
      @NonNull View headerBg, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutTermsContainer, @NonNull ProgressBar pbLoading,
      @NonNull RadioButton rbEmpresa, @NonNull RadioButton rbProductor, @NonNull RadioGroup rgRole,
      @NonNull TextView tvLogin, @NonNull TextView tvTermsLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvViewTerms) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbTerms = cbTerms;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.headerBg = headerBg;
    this.ivLogo = ivLogo;
    this.layoutTermsContainer = layoutTermsContainer;
    this.pbLoading = pbLoading;
    this.rbEmpresa = rbEmpresa;
    this.rbProductor = rbProductor;
    this.rgRole = rgRole;
    this.tvLogin = tvLogin;
    this.tvTermsLabel = tvTermsLabel;
    this.tvTitle = tvTitle;
    this.tvViewTerms = tvViewTerms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root ScrollView carries no layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the ScrollView itself, which bind needs.
    // Attaching happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id. With both cb_terms and tv_title missing, the
      // exception names cb_terms, because the block exits at the first null.
      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_terms;
      MaterialCheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.header_bg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_terms_container;
      LinearLayout layoutTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rb_empresa;
      RadioButton rbEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (rbEmpresa == null) {
        break missingId;
      }

      id = R.id.rb_productor;
      RadioButton rbProductor = ViewBindings.findChildViewById(rootView, id);
      if (rbProductor == null) {
        break missingId;
      }

      id = R.id.rg_role;
      RadioGroup rgRole = ViewBindings.findChildViewById(rootView, id);
      if (rgRole == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_terms_label;
      TextView tvTermsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_terms;
      TextView tvViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTerms == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The ScrollView cast throws
      // ClassCastException if the layout's root has another class.
      return new ActivityRegisterBinding((ScrollView) rootView, btnRegister, cbTerms, etEmail,
          etFirstName, etLastName, etPassword, headerBg, ivLogo, layoutTermsContainer, pbLoading,
          rbEmpresa, rbProductor, rgRole, tvLogin, tvTermsLabel, tvTitle, tvViewTerms);
    }
    // id still holds the failed lookup's id, because each step assigned it before searching.
    // getResourceName turns it into a name such as com.example.tuxraiz:id/et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
