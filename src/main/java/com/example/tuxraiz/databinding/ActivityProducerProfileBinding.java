/*
 * Holds typed references to the views of the producer-profile layout so a screen can use them
 * without repeated lookups. inflate builds the view tree from R.layout.activity_producer_profile
 * and hands its root to bind. bind finds each required child by id, stops at the first one that is
 * absent, and otherwise passes all of them to the private constructor. Because that constructor is
 * reachable only through bind, every public field of a returned instance has already been checked
 * as non-null. getRoot gives back the CoordinatorLayout that the caller places on screen.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Child views are
 * exposed as public final fields, set once in the constructor and never reassigned.
 */
public final class ActivityProducerProfileBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout. bind casts the inflated root to this type, so a
   * layout whose root is another class fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvAgricultureType;

  @NonNull
  public final AutoCompleteTextView actvFiscalRegime;

  @NonNull
  public final AutoCompleteTextView actvState;

  @NonNull
  public final MaterialButton btnAddCert;

  @NonNull
  public final MaterialButton btnPickIne;

  @NonNull
  public final MaterialButton btnSaveProfile;

  @NonNull
  public final MaterialCardView cardSponsor;

  @NonNull
  public final MaterialCardView cardVerificationStatus;

  /**
   * The TextInputEditText fields hold the editable profile inputs. Each field is non-null because
   * bind rejects the layout otherwise, so callers need no null check on the field itself.
   */
  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etCurp;

  @NonNull
  public final TextInputEditText etDateOfBirth;

  @NonNull
  public final TextInputEditText etExperienceSummary;

  @NonNull
  public final TextInputEditText etMunicipality;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etPreviousCrops;

  @NonNull
  public final TextInputEditText etRfc;

  @NonNull
  public final TextInputEditText etSpecializations;

  @NonNull
  public final TextInputEditText etYearsExperience;

  @NonNull
  public final ImageView ivIneCheck;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout layoutDocumentsList;

  @NonNull
  public final LinearLayout layoutIneStatus;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvIneStatus;

  @NonNull
  public final TextView tvNoDocuments;

  @NonNull
  public final TextView tvSelectedIneFilename;

  @NonNull
  public final TextView tvSponsorName;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Private, so bind is the only way to create an instance, and it stores the references without
   * checking them. Parameter order must match the call in bind, because many parameters share a
   * type and a swapped pair would still compile.
   */
  private ActivityProducerProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView actvAgricultureType,
      @NonNull AutoCompleteTextView actvFiscalRegime, @NonNull AutoCompleteTextView actvState,
      @NonNull MaterialButton btnAddCert, @NonNull MaterialButton btnPickIne,
      @NonNull MaterialButton btnSaveProfile, @NonNull MaterialCardView cardSponsor,
      @NonNull MaterialCardView cardVerificationStatus, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etCurp, @NonNull TextInputEditText etDateOfBirth,
      @NonNull TextInputEditText etExperienceSummary, @NonNull TextInputEditText etMunicipality,
      @NonNull TextInputEditText etPhone, @NonNull TextInputEditText etPreviousCrops,
      @NonNull TextInputEditText etRfc, @NonNull TextInputEditText etSpecializations,
      @NonNull TextInputEditText etYearsExperience, @NonNull ImageView ivIneCheck,
      @NonNull ImageView ivStatusIcon, @NonNull LinearLayout layoutDocumentsList,
      @NonNull LinearLayout layoutIneStatus, @NonNull ProgressBar pbLoading,
      @NonNull Toolbar toolbar, @NonNull TextView tvIneStatus, @NonNull TextView tvNoDocuments,
      @NonNull TextView tvSelectedIneFilename, @NonNull TextView tvSponsorName,
      @NonNull TextView tvStatusDesc, @NonNull TextView tvStatusTitle) {
    // Plain reference assignments: each field aliases the live view in the inflated tree, so
    // changes made through the binding show up on that tree directly.
    this.rootView = rootView;
    this.actvAgricultureType = actvAgricultureType;
    this.actvFiscalRegime = actvFiscalRegime;
    this.actvState = actvState;
    this.btnAddCert = btnAddCert;
    this.btnPickIne = btnPickIne;
    this.btnSaveProfile = btnSaveProfile;
    this.cardSponsor = cardSponsor;
    this.cardVerificationStatus = cardVerificationStatus;
    this.etAddress = etAddress;
    this.etCurp = etCurp;
    this.etDateOfBirth = etDateOfBirth;
    this.etExperienceSummary = etExperienceSummary;
    this.etMunicipality = etMunicipality;
    this.etPhone = etPhone;
    this.etPreviousCrops = etPreviousCrops;
    this.etRfc = etRfc;
    this.etSpecializations = etSpecializations;
    this.etYearsExperience = etYearsExperience;
    this.ivIneCheck = ivIneCheck;
    this.ivStatusIcon = ivStatusIcon;
    this.layoutDocumentsList = layoutDocumentsList;
    this.layoutIneStatus = layoutIneStatus;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.tvIneStatus = tvIneStatus;
    this.tvNoDocuments = tvNoDocuments;
    this.tvSelectedIneFilename = tvSelectedIneFilename;
    this.tvSponsorName = tvSponsorName;
    this.tvStatusDesc = tvStatusDesc;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProducerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With a null parent the root gets no layout
    // parameters from any container, so the caller supplies them when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProducerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root.
    // Passing true would return parent instead, and bind would then search and cast the wrong
    // view. parent still decides which LayoutParams type the root's layout_ attributes become.
    View root = inflater.inflate(R.layout.activity_producer_profile, parent, false);
    // Attaching is done by hand after inflation. attachToParent true requires a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the optional addView, so bind sees the same tree whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityProducerProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Labeled block: any break jumps past the return to the error path, with id still holding the
    // id that failed. Control cannot fall out of the block normally because it ends in return.
    missingId: {
      // Lookups follow the alphabetical order of the ids. When several views are missing, only the
      // first in that order is named: with both et_rfc and tv_status_title absent, the message
      // names et_rfc.
      id = R.id.actv_agriculture_type;
      AutoCompleteTextView actvAgricultureType = ViewBindings.findChildViewById(rootView, id);
      if (actvAgricultureType == null) {
        break missingId;
      }

      id = R.id.actv_fiscal_regime;
      AutoCompleteTextView actvFiscalRegime = ViewBindings.findChildViewById(rootView, id);
      if (actvFiscalRegime == null) {
        break missingId;
      }

      id = R.id.actv_state;
      AutoCompleteTextView actvState = ViewBindings.findChildViewById(rootView, id);
      if (actvState == null) {
        break missingId;
      }

      id = R.id.btn_add_cert;
      MaterialButton btnAddCert = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCert == null) {
        break missingId;
      }

      id = R.id.btn_pick_ine;
      MaterialButton btnPickIne = ViewBindings.findChildViewById(rootView, id);
      if (btnPickIne == null) {
        break missingId;
      }

      id = R.id.btn_save_profile;
      MaterialButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.card_sponsor;
      MaterialCardView cardSponsor = ViewBindings.findChildViewById(rootView, id);
      if (cardSponsor == null) {
        break missingId;
      }

      id = R.id.card_verification_status;
      MaterialCardView cardVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardVerificationStatus == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_curp;
      TextInputEditText etCurp = ViewBindings.findChildViewById(rootView, id);
      if (etCurp == null) {
        break missingId;
      }

      id = R.id.et_date_of_birth;
      TextInputEditText etDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (etDateOfBirth == null) {
        break missingId;
      }

      id = R.id.et_experience_summary;
      TextInputEditText etExperienceSummary = ViewBindings.findChildViewById(rootView, id);
      if (etExperienceSummary == null) {
        break missingId;
      }

      id = R.id.et_municipality;
      TextInputEditText etMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (etMunicipality == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_previous_crops;
      TextInputEditText etPreviousCrops = ViewBindings.findChildViewById(rootView, id);
      if (etPreviousCrops == null) {
        break missingId;
      }

      id = R.id.et_rfc;
      TextInputEditText etRfc = ViewBindings.findChildViewById(rootView, id);
      if (etRfc == null) {
        break missingId;
      }

      id = R.id.et_specializations;
      TextInputEditText etSpecializations = ViewBindings.findChildViewById(rootView, id);
      if (etSpecializations == null) {
        break missingId;
      }

      id = R.id.et_years_experience;
      TextInputEditText etYearsExperience = ViewBindings.findChildViewById(rootView, id);
      if (etYearsExperience == null) {
        break missingId;
      }

      id = R.id.iv_ine_check;
      ImageView ivIneCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivIneCheck == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.layout_documents_list;
      LinearLayout layoutDocumentsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocumentsList == null) {
        break missingId;
      }

      id = R.id.layout_ine_status;
      LinearLayout layoutIneStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutIneStatus == null) {
        break missingId;
      }

      // R.id.pb_loading is also looked up by the registration binding. Each bind searches only
      // below its own rootView, so the two lookups cannot pick up each other's view.
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ine_status;
      TextView tvIneStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIneStatus == null) {
        break missingId;
      }

      id = R.id.tv_no_documents;
      TextView tvNoDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDocuments == null) {
        break missingId;
      }

      id = R.id.tv_selected_ine_filename;
      TextView tvSelectedIneFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedIneFilename == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_name;
      TextView tvSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorName == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes the layout's root
      // element is a CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivityProducerProfileBinding((CoordinatorLayout) rootView, actvAgricultureType,
          actvFiscalRegime, actvState, btnAddCert, btnPickIne, btnSaveProfile, cardSponsor,
          cardVerificationStatus, etAddress, etCurp, etDateOfBirth, etExperienceSummary,
          etMunicipality, etPhone, etPreviousCrops, etRfc, etSpecializations, etYearsExperience,
          ivIneCheck, ivStatusIcon, layoutDocumentsList, layoutIneStatus, pbLoading, toolbar,
          tvIneStatus, tvNoDocuments, tvSelectedIneFilename, tvSponsorName, tvStatusDesc,
          tvStatusTitle);
    }
    // Converts the failed id to its full resource name, such as com.example.tuxraiz:id/et_curp, so
    // the message identifies the view rather than a raw integer. getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
