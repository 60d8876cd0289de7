/*
 * Stores the sync settings and the last-run status in one private SharedPreferences file. Each
 * property reads its key with a default on every get and writes asynchronously with apply() on
 * set. INTERVAL_OPTIONS and INTERVAL_LABELS are parallel lists matched by index, which the two
 * interval helpers use to turn the stored minute count into a label or a picker position.
 */
package com.example.tuxraiz.data.sync

import android.content.Context
import android.content.SharedPreferences

class SyncPreferences(context: Context) {

    companion object {
        const val DEFAULT_SYNC_ON_OPEN = true
        const val DEFAULT_AUTO_SYNC_ENABLED = true
        const val DEFAULT_SYNC_INTERVAL_MINUTES = 30L
        const val DEFAULT_WIFI_ONLY = false
        const val DEFAULT_SHOW_NOTIFICATIONS = true

        /**
         * This list must keep the same length and order as INTERVAL_LABELS, because
         * getIntervalLabel reads one list at the position found in the other.
         */
        val INTERVAL_OPTIONS = listOf(15L, 30L, 60L, 180L, 360L)
        val INTERVAL_LABELS = listOf("15 minutos", "30 minutos", "1 hora", "3 horas", "6 horas")
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("TuxRaizSyncPrefs", Context.MODE_PRIVATE)

    var syncOnOpen: Boolean
        get() = prefs.getBoolean("sync_on_open", DEFAULT_SYNC_ON_OPEN)
        set(value) = prefs.edit().putBoolean("sync_on_open", value).apply()

    var autoSyncEnabled: Boolean
        get() = prefs.getBoolean("auto_sync_enabled", DEFAULT_AUTO_SYNC_ENABLED)
        set(value) = prefs.edit().putBoolean("auto_sync_enabled", value).apply()

    var syncIntervalMinutes: Long
        get() = prefs.getLong("sync_interval_minutes", DEFAULT_SYNC_INTERVAL_MINUTES)
        set(value) = prefs.edit().putLong("sync_interval_minutes", value).apply()

    var wifiOnly: Boolean
        get() = prefs.getBoolean("wifi_only", DEFAULT_WIFI_ONLY)
        set(value) = prefs.edit().putBoolean("wifi_only", value).apply()

    var showNotifications: Boolean
        get() = prefs.getBoolean("show_notifications", DEFAULT_SHOW_NOTIFICATIONS)
        set(value) = prefs.edit().putBoolean("show_notifications", value).apply()

    /**
     * This is zero until a sync is recorded, and SyncWorker writes the current time here only
     * after a successful run.
     */
    var lastSyncTimestamp: Long
        get() = prefs.getLong("last_sync_timestamp", 0L)
        set(value) = prefs.edit().putLong("last_sync_timestamp", value).apply()

    /**
     * Defaults to true, so before any run the status reads as successful.
     */
    var lastSyncSuccess: Boolean
        get() = prefs.getBoolean("last_sync_success", true)
        set(value) = prefs.edit().putBoolean("last_sync_success", value).apply()

    fun getIntervalLabel(): String {
        val index = INTERVAL_OPTIONS.indexOf(syncIntervalMinutes)
        // A value not in the list falls back to raw minutes, so 45 gives "45 min".
        return if (index >= 0) INTERVAL_LABELS[index] else "$syncIntervalMinutes min"
    }

    fun getIntervalIndex(): Int {
        val index = INTERVAL_OPTIONS.indexOf(syncIntervalMinutes)
        return if (index >= 0) index else 1 // default 30 min
    }

    /**
     * Only the five user settings are restored, and the last-sync values are kept. clear(), by
     * contrast, removes every key, so every getter falls back to its default.
     */
    fun resetToDefaults() {
        prefs.edit()
            .putBoolean("sync_on_open", DEFAULT_SYNC_ON_OPEN)
            .putBoolean("auto_sync_enabled", DEFAULT_AUTO_SYNC_ENABLED)
            .putLong("sync_interval_minutes", DEFAULT_SYNC_INTERVAL_MINUTES)
            .putBoolean("wifi_only", DEFAULT_WIFI_ONLY)
            .putBoolean("show_notifications", DEFAULT_SHOW_NOTIFICATIONS)
            .apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }
}
