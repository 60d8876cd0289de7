/*
 * Binds the fragment_b2b layout, exposing a refresh button, a header card, a TabLayout and a
 * ViewPager2 as final fields. inflate creates the tree and passes its root to bind. bind checks
 * the four ids in order and either constructs the binding or throws with the first missing id's
 * name. The root is exposed as a ConstraintLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentB2bBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the fields below, assigned once by the constructor and never null after bind returns.
   */
  @NonNull
  public final MaterialButton btnRefreshB2b;

  @NonNull
  public final MaterialCardView cardHeaderB2B;

  @NonNull
  public final TabLayout tabLayoutB2b;

  @NonNull
  public final ViewPager2 viewPagerB2b;

  /**
   * Private, so bind's checks always run before an instance exists.
   */
  private FragmentB2bBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRefreshB2b, @NonNull MaterialCardView cardHeaderB2B,
      @NonNull TabLayout tabLayoutB2b, @NonNull ViewPager2 viewPagerB2b) {
    this.rootView = rootView;
    this.btnRefreshB2b = btnRefreshB2b;
    this.cardHeaderB2B = cardHeaderB2B;
    this.tabLayoutB2b = tabLayoutB2b;
    this.viewPagerB2b = viewPagerB2b;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentB2bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentB2bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_b2b, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentB2bBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // With four lookups, a missing tabLayoutB2b leaves id at R.id.tabLayoutB2b after two
    // successful lookups, and that name reaches the exception.
    missingId: {
      id = R.id.btnRefreshB2b;
      MaterialButton btnRefreshB2b = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshB2b == null) {
        break missingId;
      }

      id = R.id.cardHeaderB2B;
      MaterialCardView cardHeaderB2B = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderB2B == null) {
        break missingId;
      }

      id = R.id.tabLayoutB2b;
      TabLayout tabLayoutB2b = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutB2b == null) {
        break missingId;
      }

      id = R.id.viewPagerB2b;
      ViewPager2 viewPagerB2b = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerB2b == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentB2bBinding((ConstraintLayout) rootView, btnRefreshB2b, cardHeaderB2B,
          tabLayoutB2b, viewPagerB2b);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
