/*
 * Hosts the app's bottom navigation and switches the content area between five screens, building a
 * new fragment instance on each selection. onCreate first loads osmdroid's configuration, then
 * inflates the layout, wires the navigation listener, selects the dashboard on a first launch, and
 * finally starts background sync. Sync-on-open runs only after three checks pass in order: the
 * user setting, an allowed network under the Wi-Fi-only setting, and a stored JWT. Its outcome is
 * written back to the same SyncPreferences that gated it.
 */
package com.example.tuxraiz

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.SyncManager
import com.example.tuxraiz.data.sync.NetworkMonitor
import com.example.tuxraiz.data.sync.SyncPreferences
import com.example.tuxraiz.data.sync.SyncScheduler
import com.example.tuxraiz.databinding.ActivityMainBinding
import com.example.tuxraiz.ui.b2b.B2bFragment
import com.example.tuxraiz.ui.dashboard.DashboardFragment
import com.example.tuxraiz.ui.lots.LotsFragment
import com.example.tuxraiz.ui.map.MapFragment
import com.example.tuxraiz.ui.parcels.ParcelsFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.osmdroid.config.Configuration

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // osmdroid's settings are loaded from a private preferences file named osmdroid. These
        // settings and the user agent are set before the layout is inflated and before any map
        // fragment can be created.
        val osmPrefs = getSharedPreferences("osmdroid", MODE_PRIVATE)
        Configuration.getInstance().load(this, osmPrefs)
        Configuration.getInstance().userAgentValue = "TuxRaizApp-Mobile/1.0 (Android; agro-tuxraiz-project)"

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each selection builds a new fragment, so a tab's earlier view state is not kept when the
        // user returns to it. Returning false for an unknown id leaves the selection unchanged.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_dashboard -> {
                    loadFragment(DashboardFragment())
                    true
                }
                R.id.navigation_parcels -> {
                    loadFragment(ParcelsFragment())
                    true
                }
                R.id.navigation_lots -> {
                    loadFragment(LotsFragment())
                    true
                }
                R.id.navigation_b2b -> {
                    loadFragment(B2bFragment())
                    true
                }
                R.id.navigation_map -> {
                    loadFragment(MapFragment())
                    true
                }
                else -> false
            }
        }

        // Setting selectedItemId fires the listener above, which loads the dashboard. After
        // recreation the fragment manager restores the fragment already shown, so this runs only
        // on a first start to avoid replacing it.
        if (savedInstanceState == null) {
            binding.bottomNavigation.selectedItemId = R.id.navigation_dashboard
        }

        // Schedule background sync & perform sync-on-open
        scheduleSyncWorker()
        performSyncOnOpen()
    }

    /**
     * The fragment is replaced without addToBackStack, so Back does not step through earlier tabs,
     * and the container holds one fragment at a time.
     */
    private fun loadFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, fragment)
            .commit()
    }

    /**
     * Schedule the background sync worker
     */
    private fun scheduleSyncWorker() {
        // Any exception is logged with its message only and swallowed, so a scheduling failure
        // neither crashes onCreate nor stops the sync-on-open that follows.
        try {
            val scheduler = SyncScheduler(this)
            scheduler.schedule()
        } catch (e: Exception) {
            Log.e("MainActivity", "Failed to schedule sync worker: ${e.message}")
        }
    }

    /**
     * Perform sync-on-open when user enters the app.
     * Checks preferences and network conditions before syncing.
     */
    private fun performSyncOnOpen() {
        // Each early return below logs at debug level and leaves lastSyncTimestamp and
        // lastSyncSuccess untouched, so a skipped sync is not recorded as a failure.
        val prefs = SyncPreferences(this)

        // Check if sync-on-open is enabled
        if (!prefs.syncOnOpen) {
            Log.d("MainActivity", "Sync-on-open disabled by user preference")
            return
        }

        // Check network availability and WiFi-only constraint
        val networkMonitor = NetworkMonitor(this)
        if (!networkMonitor.isSyncAllowed(prefs.wifiOnly)) {
            Log.d("MainActivity", "Sync-on-open skipped: no suitable network connection")
            return
        }

        // Check if user is logged in
        val jwtToken = getSharedPreferences("TuxRaizPrefs", MODE_PRIVATE).getString("JWT_TOKEN", null)
        // isNullOrEmpty treats both a missing key and an empty stored token as not logged in.
        if (jwtToken.isNullOrEmpty()) {
            Log.d("MainActivity", "Sync-on-open skipped: no JWT token")
            return
        }

        // Perform sync in lifecycle scope
        Log.d("MainActivity", "Performing sync-on-open...")
        // The coroutine is cancelled when the activity is destroyed. That cancellation is passed
        // on by the catch below, so an interrupted sync is not recorded as a failed one.
        lifecycleScope.launch {
            try {
                val syncManager = SyncManager(this@MainActivity, ApiClient.instance)
                val success = syncManager.sync()

                // Only a successful sync moves lastSyncTimestamp, so here it marks the last
                // success; a false result or an exception changes only the success flag.
                if (success) {
                    prefs.lastSyncTimestamp = System.currentTimeMillis()
                    prefs.lastSyncSuccess = true
                    Log.d("MainActivity", "Sync-on-open completed successfully")
                } else {
                    prefs.lastSyncSuccess = false
                    Log.w("MainActivity", "Sync-on-open returned false")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                prefs.lastSyncSuccess = false
                Log.e("MainActivity", "Sync-on-open failed: ${e.message}")
            }
        }
    }
}
