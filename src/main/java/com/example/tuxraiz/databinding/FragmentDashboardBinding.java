/*
 * Binds the dashboard layout to typed fields so callers reach its views without their own lookups.
 * Both inflate overloads build the tree from R.layout.fragment_dashboard and pass its root to
 * bind. bind finds thirteen child views by id and hands them, with the root, to the private
 * constructor. Callers that inflated the layout some other way can call bind directly. bind throws
 * on the first id it cannot find, so a holder from this class always has all fields set, and none
 * of them changes afterward.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final MaterialButton btnSync;

  @NonNull
  public final MaterialCardView cardProfileBanner;

  /**
   * Declared as a plain View, so any view class carrying header_bg satisfies bind.
   */
  @NonNull
  public final View headerBg;

  @NonNull
  public final LinearLayout layoutStats;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGpsCount;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvLastSync;

  @NonNull
  public final TextView tvLotCount;

  @NonNull
  public final TextView tvParcelCount;

  @NonNull
  public final TextView tvProfileStatusSnippet;

  /**
   * Private, so bind is the only way to build one; bind passes views it has already checked for
   * null, in field order.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogout,
      @NonNull ImageView btnSettings, @NonNull MaterialButton btnSync,
      @NonNull MaterialCardView cardProfileBanner, @NonNull View headerBg,
      @NonNull LinearLayout layoutStats, @NonNull TextView tvDate, @NonNull TextView tvGpsCount,
      @NonNull TextView tvGreeting, @NonNull TextView tvLastSync, @NonNull TextView tvLotCount,
      @NonNull TextView tvParcelCount, @NonNull TextView tvProfileStatusSnippet) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnSettings = btnSettings;
    this.btnSync = btnSync;
    this.cardProfileBanner = cardProfileBanner;
    this.headerBg = headerBg;
    this.layoutStats = layoutStats;
    this.tvDate = tvDate;
    this.tvGpsCount = tvGpsCount;
    this.tvGreeting = tvGreeting;
    this.tvLastSync = tvLastSync;
    this.tvLotCount = tvLotCount;
    this.tvParcelCount = tvParcelCount;
    this.tvProfileStatusSnippet = tvProfileStatusSnippet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. Passing
    // parent still lets the inflater build layout params for it. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same checks whether the tree came from here or from the caller.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are missing only the first is
      // reported. For example, with btn_logout and tv_date both absent, the error names
      // btn_logout.
      id = R.id.btn_logout;
      // The lookup's result is cast to the local's type on assignment. A view that has this id but
      // is another class throws a ClassCastException here instead of being reported as missing.
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_sync;
      MaterialButton btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.card_profile_banner;
      MaterialCardView cardProfileBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileBanner == null) {
        break missingId;
      }

      // The snake_case resource ids map to camelCase fields: header_bg fills headerBg.
      id = R.id.header_bg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.layout_stats;
      LinearLayout layoutStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutStats == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_gps_count;
      TextView tvGpsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsCount == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tv_last_sync;
      TextView tvLastSync = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSync == null) {
        break missingId;
      }

      id = R.id.tv_lot_count;
      TextView tvLotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLotCount == null) {
        break missingId;
      }

      id = R.id.tv_parcel_count;
      TextView tvParcelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelCount == null) {
        break missingId;
      }

      id = R.id.tv_profile_status_snippet;
      TextView tvProfileStatusSnippet = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileStatusSnippet == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Any other root class fails this cast even
      // after all thirteen lookups succeed.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, btnLogout, btnSettings,
          btnSync, cardProfileBanner, headerBg, layoutStats, tvDate, tvGpsCount, tvGreeting,
          tvLastSync, tvLotCount, tvParcelCount, tvProfileStatusSnippet);
    }
    // id still holds the value that failed. For example, if tv_date is absent, the message ends
    // with the full resource name, ending in :id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
