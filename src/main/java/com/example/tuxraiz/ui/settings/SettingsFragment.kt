/*
 * Shows and edits the sync settings. On open it copies the stored SyncPreferences values into the
 * switches. Later toggles write back to those preferences and keep SyncScheduler in step with the
 * auto-sync, Wi-Fi-only and interval choices. A manual sync runs a fresh SyncManager in a
 * coroutine tied to the view's lifecycle, records the outcome in the preferences and then
 * refreshes the last-sync row. Every view access goes through a binding that exists only between
 * onCreateView and onDestroyView.
 */
package com.example.tuxraiz.ui.settings

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.R
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.SyncManager
import com.example.tuxraiz.data.sync.NetworkMonitor
import com.example.tuxraiz.data.sync.SyncPreferences
import com.example.tuxraiz.data.sync.SyncScheduler
import com.example.tuxraiz.databinding.FragmentSettingsBinding
import com.example.tuxraiz.ui.legal.LegalPoliciesActivity
import com.example.tuxraiz.ui.profile.ProducerProfileActivity
import kotlinx.coroutines.launch

class SettingsFragment : Fragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    private val binding get() = _binding!!

    /**
     * These three helpers are lateinit and are first assigned in onViewCreated, so any access
     * before that throws.
     */
    private lateinit var syncPrefs: SyncPreferences
    private lateinit var syncScheduler: SyncScheduler
    private lateinit var networkMonitor: NetworkMonitor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireContext throws unless the fragment is attached, which holds inside onViewCreated.
        // The helpers must exist before setupUI reads syncPrefs.
        syncPrefs = SyncPreferences(requireContext())
        syncScheduler = SyncScheduler(requireContext())
        networkMonitor = NetworkMonitor(requireContext())

        // Switch states are set before any listener is attached, so this first fill does not fire
        // the listeners that write preferences or schedule work.
        setupUI()
        setupListeners()
        updateConnectionStatus()
        updateLastSyncInfo()
    }

    private fun setupUI() {
        // Set initial values from preferences
        binding.switchSyncOnOpen.isChecked = syncPrefs.syncOnOpen
        binding.switchAutoSync.isChecked = syncPrefs.autoSyncEnabled
        binding.switchWifiOnly.isChecked = syncPrefs.wifiOnly
        binding.switchNotifications.isChecked = syncPrefs.showNotifications

        // Display current interval
        binding.tvIntervalValue.text = "Cada ${syncPrefs.getIntervalLabel()}"

        // Enable/disable interval row based on auto-sync status
        updateIntervalRowState()
    }

    private fun setupListeners() {
        // Back button
        binding.btnBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Sync on app open switch
        binding.switchSyncOnOpen.setOnCheckedChangeListener { _, isChecked ->
            syncPrefs.syncOnOpen = isChecked
        }

        // Auto sync switch
        binding.switchAutoSync.setOnCheckedChangeListener { _, isChecked ->
            syncPrefs.autoSyncEnabled = isChecked
            // The interval row is refreshed first so it matches the new state whether scheduling
            // follows or cancelling does.
            updateIntervalRowState()

            if (isChecked) {
                syncScheduler.schedule()
            } else {
                syncScheduler.cancel()
            }
        }

        // WiFi only switch
        binding.switchWifiOnly.setOnCheckedChangeListener { _, isChecked ->
            syncPrefs.wifiOnly = isChecked
            // While auto-sync is off the scheduler is left alone and only the preference changes.
            if (syncPrefs.autoSyncEnabled) {
                syncScheduler.reschedule()
            }
            // The connection indicator's colour depends on wifiOnly, so it is redrawn after every
            // toggle.
            updateConnectionStatus()
        }

        // Notifications switch
        binding.switchNotifications.setOnCheckedChangeListener { _, isChecked ->
            syncPrefs.showNotifications = isChecked
        }

        // Interval picker
        binding.layoutInterval.setOnClickListener {
            showIntervalPicker()
        }

        // Sync now button
        binding.btnSyncNow.setOnClickListener {
            performManualSync()
        }

        // Reset to defaults
        binding.btnResetDefaults.setOnClickListener {
            showResetConfirmation()
        }

        // Navigate to profile
        binding.layoutSettingsProfile.setOnClickListener {
            val intent = Intent(requireContext(), ProducerProfileActivity::class.java)
            startActivity(intent)
        }

        // Navigate to legal policies
        binding.layoutSettingsTerms.setOnClickListener {
            val intent = Intent(requireContext(), LegalPoliciesActivity::class.java)
            startActivity(intent)
        }
    }

    private fun updateIntervalRowState() {
        val enabled = syncPrefs.autoSyncEnabled
        // Disabling the row blocks its click, and the 0.4 alpha dims it. showIntervalPicker also
        // checks the same flag.
        binding.layoutInterval.isEnabled = enabled
        binding.layoutInterval.alpha = if (enabled) 1.0f else 0.4f
    }

    private fun showIntervalPicker() {
        if (!syncPrefs.autoSyncEnabled) return

        // INTERVAL_LABELS and INTERVAL_OPTIONS are read as parallel lists, so the dialog position
        // which selects both the label shown and the minutes stored.
        val labels = SyncPreferences.INTERVAL_LABELS.toTypedArray()
        // This index preselects the currently stored interval in the dialog.
        val currentIndex = syncPrefs.getIntervalIndex()

        AlertDialog.Builder(requireContext())
            .setTitle("Intervalo de sincronización")
            .setSingleChoiceItems(labels, currentIndex) { dialog, which ->
                syncPrefs.syncIntervalMinutes = SyncPreferences.INTERVAL_OPTIONS[which]

                // Update UI
                binding.tvIntervalValue.text = "Cada ${SyncPreferences.INTERVAL_LABELS[which]}"

                // Reschedule with new interval
                syncScheduler.reschedule()

                // Tapping an item applies it and closes the dialog at once, with no separate
                // confirm step.
                dialog.dismiss()
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun performManualSync() {
        // The button stays disabled until the coroutine ends, so a second tap cannot start an
        // overlapping sync.
        binding.btnSyncNow.isEnabled = false
        binding.btnSyncNow.text = "Sincronizando..."

        // A new SyncManager is built on every tap, using the shared ApiClient.instance.
        val syncManager = SyncManager(
            requireContext(),
            ApiClient.instance
        )

        // viewLifecycleOwner's scope is cancelled when the view is destroyed, so the binding used
        // after sync() resumes still refers to a live view.
        viewLifecycleOwner.lifecycleScope.launch {
            val success = syncManager.sync()

            if (success) {
                // The timestamp changes only on success. After a failure the row keeps the last
                // successful time but shows the failed status.
                syncPrefs.lastSyncTimestamp = System.currentTimeMillis()
                syncPrefs.lastSyncSuccess = true
                Toast.makeText(requireContext(), "Sincronización completa",
                    Toast.LENGTH_SHORT).show()
            } else {
                syncPrefs.lastSyncSuccess = false
                Toast.makeText(requireContext(), "Error al sincronizar",
                    Toast.LENGTH_SHORT).show()
            }

            // The button and its label are restored on both paths before the last-sync row is
            // redrawn.
            binding.btnSyncNow.isEnabled = true
            binding.btnSyncNow.text = "Sincronizar ahora"
            updateLastSyncInfo()
        }
    }

    private fun showResetConfirmation() {
        AlertDialog.Builder(requireContext())
            .setTitle("Restablecer configuración")
            .setMessage("¿Deseas restablecer todas las preferencias de sincronización a sus valores predeterminados?")
            .setPositiveButton("Restablecer") { _, _ ->
                syncPrefs.resetToDefaults()
                // The listeners are attached by this point, so any switch whose value changes here
                // fires its listener. That listener writes the default back and may schedule or
                // cancel work before reschedule runs.
                setupUI()
                syncScheduler.reschedule()
                Toast.makeText(requireContext(), "Configuración restablecida", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun updateConnectionStatus() {
        // Wi-Fi is checked before mobile data, so if both report connected, Wi-Fi is shown.
        when {
            networkMonitor.isWifiConnected() -> {
                binding.tvConnectionStatus.text = "Conectado vía WiFi"
                binding.indicatorConnection.setBackgroundResource(R.drawable.circle_indicator)
            }
            networkMonitor.isMobileDataConnected() -> {
                binding.tvConnectionStatus.text = "Conectado vía datos móviles"
                // On mobile data the indicator turns yellow when Wi-Fi-only is set, because the
                // current link does not match that setting.
                binding.indicatorConnection.setBackgroundResource(
                    if (syncPrefs.wifiOnly) R.drawable.circle_indicator_yellow
                    else R.drawable.circle_indicator
                )
            }
            else -> {
                binding.tvConnectionStatus.text = "Sin conexión"
                binding.indicatorConnection.setBackgroundResource(R.drawable.circle_indicator_red)
            }
        }
    }

    /**
     * This is public, but it touches the binding, so it must only be called while the view exists.
     */
    fun updateLastSyncInfo() {
        val lastSync = syncPrefs.lastSyncTimestamp

        // A timestamp of 0 is treated as never synced, and both labels are set to placeholders.
        if (lastSync == 0L) {
            binding.tvLastSync.text = "Nunca"
            binding.tvLastSyncStatus.text = "—"
        } else {
            // The minute resolution counts whole minutes, so a sync 90 seconds ago (90000 / 60000)
            // is shown as one minute ago.
            val timeAgo = DateUtils.getRelativeTimeSpanString(
                lastSync,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
            binding.tvLastSync.text = timeAgo

            binding.tvLastSyncStatus.text = if (syncPrefs.lastSyncSuccess) "✓ Exitosa" else "✗ Fallida"
            val color = if (syncPrefs.lastSyncSuccess) {
                ContextCompat.getColor(requireContext(), R.color.ui_status_verified_text)
            } else {
                ContextCompat.getColor(requireContext(), R.color.ui_status_rejected_text)
            }
            binding.tvLastSyncStatus.setTextColor(color)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view tree be freed while the fragment object itself may
        // live on, for example on the back stack.
        _binding = null
    }
}
