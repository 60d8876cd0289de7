/*
 * Shows the producer dashboard: a greeting, parcel, GPS and lot counts read from the local
 * database, and how long ago the last sync ran. Session values (user name, producer id, user id)
 * come from the "TuxRaizPrefs" shared preferences. Sync results go to SyncPreferences. The sync
 * button runs SyncManager in the view's lifecycle scope and then refreshes the counts and the sync
 * label. Logout wipes the database, the B2B cache, scheduled sync and every preference before
 * opening a fresh login task. syncPrefs must be assigned in onViewCreated before any label or sync
 * call runs.
 */
package com.example.tuxraiz.ui.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.R
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.B2bCacheManager
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.SyncManager
import com.example.tuxraiz.data.sync.SyncPreferences
import com.example.tuxraiz.data.sync.SyncScheduler
import com.example.tuxraiz.databinding.FragmentDashboardBinding
import com.example.tuxraiz.ui.auth.LoginActivity
import com.example.tuxraiz.ui.profile.ProducerProfileActivity
import com.example.tuxraiz.ui.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardFragment : Fragment() {

    private var _binding: FragmentDashboardBinding? = null
    /**
     * Throws if used after onDestroyView nulls _binding. Coroutines that touch it rely on
     * viewLifecycleOwner's scope being cancelled when the view is destroyed.
     */
    private val binding get() = _binding!!

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var syncPrefs: SyncPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        syncPrefs = SyncPreferences(requireContext())

        // Cargar Datos del Usuario desde Prefs (Sesión local)
        val sharedPref = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val userName = sharedPref.getString("USER_NAME", "Productor")
        // With no stored session this falls back to 0, and loadStats then queries parcels for
        // producer 0.
        val producerId = sharedPref.getInt("PRODUCER_ID", 0)

        binding.tvGreeting.text = "¡Hola, $userName!"

        // Cargar estadísticas reales
        loadStats(producerId)

        // Mostrar última sincronización
        updateLastSyncLabel()

        // ── Acciones Rápidas del Dashboard ───────────────────────────────
        binding.cardProfileBanner.setOnClickListener {
            startActivity(Intent(requireContext(), ProducerProfileActivity::class.java))
        }

        binding.btnSync.setOnClickListener {
            performSync()
        }

        binding.btnLogout.setOnClickListener {
            // Disabling the button first stops a second tap from starting a parallel cleanup while
            // the coroutine is still running.
            binding.btnLogout.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                // 1. Eliminar TODOS los datos de TODAS las tablas locales
                //    para que el siguiente usuario empiece desde cero sin datos residuales.
                withContext(Dispatchers.IO) {
                    // Each clear is caught on its own, so one failure only gets logged and the
                    // remaining cleanup and the move to login still happen.
                    try {
                        AppDatabase.getDatabase(requireContext()).clearAllTables()
                    } catch (e: Exception) {
                        Log.e("Dashboard", "Error clearing tables: ${e.message}")
                    }
                    try {
                        B2bCacheManager(requireContext()).clear()
                    } catch (e: Exception) {
                        Log.e("Dashboard", "Error clearing B2B cache: ${e.message}")
                    }
                }
                // 2. Cancelar tareas de sincronización y resetear prefs de sync
                try {
                    SyncScheduler.cancelPeriodicSync(requireContext())
                    syncPrefs.clear()
                } catch (_: Exception) {}
                // 3. Borrar todas las preferencias de sesión
                requireActivity()
                    .getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
                    .edit().clear().apply()
                // 4. Navegar al Login y limpiar el back stack completo
                val intent = Intent(requireContext(), LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK finishes every activity in the current task, so Back
                // cannot return to a dashboard whose session was wiped.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }

        // Replacing inside nav_host_fragment with addToBackStack lets Back restore this dashboard,
        // which rebuilds its view and reloads the stats.
        binding.btnSettings.setOnClickListener {
            // Navegar a Ajustes
            parentFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, SettingsFragment())
                .addToBackStack("settings")
                .commit()
        }
    }

    /**
     * Parcels are filtered by both producer id and USER_ID, while lots use only USER_ID. Both ids
     * default to 0 when missing. Each call starts a new coroutine that writes straight into the
     * bound views.
     */
    private fun loadStats(producerId: Int) {
        val db = AppDatabase.getDatabase(requireContext())
        val userId = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE).getInt("USER_ID", 0)

        viewLifecycleOwner.lifecycleScope.launch {
            // 1. Parcelas
            val parcels = db.parcelDao().getParcelsByProducer(producerId, userId)
            binding.tvParcelCount.text = parcels.size.toString()

            // 2. GPS (Parcelas con coordenadas / Total)
            val withGps = parcels.count { it.latitude != null && it.longitude != null }
            binding.tvGpsCount.text = "$withGps/${parcels.size}"

            // 3. Lotes (Total de lotes de este usuario)
            val lotCount = db.lotDao().getLotCount(userId)
            binding.tvLotCount.text = lotCount.toString()
        }
    }

    private fun performSync() {
        binding.btnSync.isEnabled = false
        binding.btnSync.text = "Sincronizando..."
        
        // A new SyncManager is built on every tap, sharing the single ApiClient.instance.
        val syncManager = SyncManager(requireContext(), ApiClient.instance)
        
        viewLifecycleOwner.lifecycleScope.launch {
            val success = syncManager.sync()
            if (success) {
                // Guardar el timestamp del último sync exitoso
                syncPrefs.lastSyncTimestamp = System.currentTimeMillis()
                syncPrefs.lastSyncSuccess = true
                Toast.makeText(requireContext(), "Sincronización completa", Toast.LENGTH_SHORT).show()

                val sharedPref = requireActivity().getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
                val producerId = sharedPref.getInt("PRODUCER_ID", 0)
                // Re-reads PRODUCER_ID so the counts include whatever the sync just wrote locally.
                loadStats(producerId) // Refrescar números después del sync
            } else {
                syncPrefs.lastSyncSuccess = false
                Toast.makeText(requireContext(), "Error al sincronizar", Toast.LENGTH_SHORT).show()
            }
            
            // Runs after either outcome, so a failed sync still re-enables the button and restores
            // its text.
            binding.btnSync.isEnabled = true
            binding.btnSync.text = "Sincronizar Datos"
            updateLastSyncLabel()
        }
    }

    private fun updateLastSyncLabel() {
        val ts = syncPrefs.lastSyncTimestamp
        // 0 is the "never synced" value and shows a dash instead of a relative time.
        if (ts == 0L) {
            binding.tvLastSync.text = "Última sincronización: —"
        } else {
            // Minute resolution means a sync a few seconds ago is shown in minutes, not seconds.
            // FORMAT_ABBREV_RELATIVE shortens the units in the resulting locale-dependent text.
            val relative = DateUtils.getRelativeTimeSpanString(
                ts, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
            binding.tvLastSync.text = "Última sincronización: $relative"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, for example while Settings replaces it on
        // the back stack. Dropping the binding releases the old view hierarchy.
        _binding = null
    }
}
