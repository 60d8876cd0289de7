/*
 * Keeps direct references to the views of the fragment_settings layout, so callers can reach them
 * without repeated lookups. You get an instance in one of two ways. Either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * root to bind yourself. bind looks up the fifteen required children by id in a fixed order and
 * throws at the first one that is absent. As a result, no instance exists unless every field is
 * set. All fields are final and assigned once in the private constructor, so the references never
 * change for the life of the binding.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSettingsBinding implements ViewBinding {

    /**
     * The layout's top-level view, kept private and exposed through getRoot. bind casts whatever
     * root it receives to ScrollView, so the layout's outermost element must be one.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final MaterialButton btnResetDefaults;

    @NonNull
    public final MaterialButton btnSyncNow;

    /**
     * Typed as a plain View rather than a specific widget, so callers get only View methods from
     * it unless they cast.
     */
    @NonNull
    public final View indicatorConnection;

    @NonNull
    public final LinearLayout layoutInterval;

    @NonNull
    public final LinearLayout layoutSettingsProfile;

    @NonNull
    public final LinearLayout layoutSettingsTerms;

    @NonNull
    public final SwitchMaterial switchAutoSync;

    @NonNull
    public final SwitchMaterial switchNotifications;

    @NonNull
    public final SwitchMaterial switchSyncOnOpen;

    @NonNull
    public final SwitchMaterial switchWifiOnly;

    @NonNull
    public final TextView tvConnectionStatus;

    @NonNull
    public final TextView tvIntervalValue;

    @NonNull
    public final TextView tvLastSync;

    @NonNull
    public final TextView tvLastSyncStatus;

    /**
     * Private, so bind is the only way to create an instance. It stores each argument as given and
     * checks nothing, because bind has already returned early or thrown for any null.
     */
    private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
            @NonNull MaterialButton btnResetDefaults, @NonNull MaterialButton btnSyncNow,
            @NonNull View indicatorConnection, @NonNull LinearLayout layoutInterval,
            @NonNull LinearLayout layoutSettingsProfile, @NonNull LinearLayout layoutSettingsTerms,
            @NonNull SwitchMaterial switchAutoSync, @NonNull SwitchMaterial switchNotifications,
            @NonNull SwitchMaterial switchSyncOnOpen, @NonNull SwitchMaterial switchWifiOnly,
            @NonNull TextView tvConnectionStatus, @NonNull TextView tvIntervalValue,
            @NonNull TextView tvLastSync, @NonNull TextView tvLastSyncStatus) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnResetDefaults = btnResetDefaults;
        this.btnSyncNow = btnSyncNow;
        this.indicatorConnection = indicatorConnection;
        this.layoutInterval = layoutInterval;
        this.layoutSettingsProfile = layoutSettingsProfile;
        this.layoutSettingsTerms = layoutSettingsTerms;
        this.switchAutoSync = switchAutoSync;
        this.switchNotifications = switchNotifications;
        this.switchSyncOnOpen = switchSyncOnOpen;
        this.switchWifiOnly = switchWifiOnly;
        this.tvConnectionStatus = tvConnectionStatus;
        this.tvIntervalValue = tvIntervalValue;
        this.tvLastSync = tvLastSync;
        this.tvLastSyncStatus = tvLastSyncStatus;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With no container, the root's XML layout
     * parameters have nothing to be resolved against.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below. This way inflate
        // returns the layout's own root rather than the parent, and that root is what bind has to
        // search and cast.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed, letting the error message name it.
        int id;
        // Each step assigns id first, then breaks out of missingId if the lookup returned null,
        // which skips the return and falls through to the throw. Example: if btn_back and
        // btn_reset_defaults are found but btn_sync_now is not, id equals R.id.btn_sync_now at the
        // break, the remaining twelve lookups never run, and the message names that resource.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) { break missingId; }

            id = R.id.btn_reset_defaults;
            MaterialButton btnResetDefaults = ViewBindings.findChildViewById(rootView, id);
            if (btnResetDefaults == null) { break missingId; }

            id = R.id.btn_sync_now;
            MaterialButton btnSyncNow = ViewBindings.findChildViewById(rootView, id);
            if (btnSyncNow == null) { break missingId; }

            id = R.id.indicator_connection;
            View indicatorConnection = ViewBindings.findChildViewById(rootView, id);
            if (indicatorConnection == null) { break missingId; }

            id = R.id.layout_interval;
            LinearLayout layoutInterval = ViewBindings.findChildViewById(rootView, id);
            if (layoutInterval == null) { break missingId; }

            id = R.id.layout_settings_profile;
            LinearLayout layoutSettingsProfile = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingsProfile == null) { break missingId; }

            id = R.id.layout_settings_terms;
            LinearLayout layoutSettingsTerms = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingsTerms == null) { break missingId; }

            id = R.id.switch_auto_sync;
            SwitchMaterial switchAutoSync = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoSync == null) { break missingId; }

            id = R.id.switch_notifications;
            SwitchMaterial switchNotifications = ViewBindings.findChildViewById(rootView, id);
            if (switchNotifications == null) { break missingId; }

            id = R.id.switch_sync_on_open;
            SwitchMaterial switchSyncOnOpen = ViewBindings.findChildViewById(rootView, id);
            if (switchSyncOnOpen == null) { break missingId; }

            id = R.id.switch_wifi_only;
            SwitchMaterial switchWifiOnly = ViewBindings.findChildViewById(rootView, id);
            if (switchWifiOnly == null) { break missingId; }

            id = R.id.tv_connection_status;
            TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectionStatus == null) { break missingId; }

            id = R.id.tv_interval_value;
            TextView tvIntervalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvIntervalValue == null) { break missingId; }

            id = R.id.tv_last_sync;
            TextView tvLastSync = ViewBindings.findChildViewById(rootView, id);
            if (tvLastSync == null) { break missingId; }

            id = R.id.tv_last_sync_status;
            TextView tvLastSyncStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLastSyncStatus == null) { break missingId; }

            // Reached only when all fifteen lookups succeed. The cast requires the root itself to
            // be a ScrollView; a different root type raises ClassCastException here instead of the
            // missing-view error.
            return new FragmentSettingsBinding((ScrollView) rootView, btnBack, btnResetDefaults,
                    btnSyncNow, indicatorConnection, layoutInterval, layoutSettingsProfile,
                    layoutSettingsTerms, switchAutoSync, switchNotifications, switchSyncOnOpen,
                    switchWifiOnly, tvConnectionStatus, tvIntervalValue, tvLastSync,
                    tvLastSyncStatus);
        }
        // Turns the numeric id into its full package:type/entry resource name, so the message
        // identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
