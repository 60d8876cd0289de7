/*
 * Wraps an inflated activity_legal_policies tree and exposes the accept button, three section
 * containers, the tab strip and the toolbar as non-null fields. inflate creates the tree and
 * passes it to bind, which checks each of the six ids in order and throws on the first one that is
 * absent. Unlike the screens rooted in a ScrollView, this layout's root is a LinearLayout.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_legal_policies: the toolbar, the tabs, the three sections and the accept button.
 */
public final class ActivityLegalPoliciesBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAcceptTerms;

  @NonNull
  public final LinearLayout layoutSectionPrivacy;

  @NonNull
  public final LinearLayout layoutSectionSecurity;

  @NonNull
  public final LinearLayout layoutSectionTerms;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; the only caller is bind, after all six lookups succeed.
   */
  private ActivityLegalPoliciesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAcceptTerms, @NonNull LinearLayout layoutSectionPrivacy, @NonNull LinearLayout layoutSectionSecurity, @NonNull LinearLayout layoutSectionTerms, @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAcceptTerms = btnAcceptTerms;
    this.layoutSectionPrivacy = layoutSectionPrivacy;
    this.layoutSectionSecurity = layoutSectionSecurity;
    this.layoutSectionTerms = layoutSectionTerms;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and with attaching off.
   */
  @NonNull
  public static ActivityLegalPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so it returns the layout root and not the
    // parent. When asked, the root is added to the parent on the next line, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_legal_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only for a root whose tree has all six ids; the order of the checks decides
   * which missing id is reported.
   */
  @NonNull
  public static ActivityLegalPoliciesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_accept_terms;
      MaterialButton btnAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptTerms == null) {
        break missingId;
      }

      id = R.id.layout_section_privacy;
      LinearLayout layoutSectionPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_section_security;
      LinearLayout layoutSectionSecurity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionSecurity == null) {
        break missingId;
      }

      id = R.id.layout_section_terms;
      LinearLayout layoutSectionTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionTerms == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so it is named in the error only when every other view was
      // present.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLegalPoliciesBinding((LinearLayout) rootView, btnAcceptTerms, layoutSectionPrivacy, layoutSectionSecurity, layoutSectionTerms, tabLayout, toolbar);
    }
    // Converts the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
