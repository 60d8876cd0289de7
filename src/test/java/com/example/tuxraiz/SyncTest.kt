/*
 * Tests syncing between the local Room database and the server. It covers dashboard counters and
 * the last-sync line, manual sync from the dashboard and from settings, failures, sync on open,
 * periodic scheduling through WorkManager, SyncWorker itself and the settings screen.
 * pendingRecords stores one pending record of each kind it creates. pendingCount sums the pending
 * lists of five DAOs, so a full sync must bring it to zero. useNetwork reshapes the active network
 * so the Wi-Fi-only rule can be exercised, and workSpec reads the stored WorkManager spec to check
 * interval and network constraint. Tests that open MainActivity turn sync on open off first.
 */
package com.example.tuxraiz

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.B2bCacheManager
import com.example.tuxraiz.data.local.entities.LotInput
import com.example.tuxraiz.data.local.entities.LotSale
import com.example.tuxraiz.data.local.entities.NfcTag
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.AuthRequest
import com.example.tuxraiz.data.remote.LotDto
import com.example.tuxraiz.data.remote.ParcelDto
import com.example.tuxraiz.data.remote.SyncDataPayload
import com.example.tuxraiz.data.remote.SyncPushRequest
import com.example.tuxraiz.data.sync.SyncPreferences
import com.example.tuxraiz.data.sync.SyncScheduler
import com.example.tuxraiz.data.sync.SyncWorker
import com.example.tuxraiz.databinding.FragmentDashboardBinding
import com.example.tuxraiz.databinding.FragmentSettingsBinding
import com.example.tuxraiz.ui.auth.LoginActivity
import com.example.tuxraiz.ui.legal.LegalPoliciesActivity
import com.example.tuxraiz.ui.profile.ProducerProfileActivity
import com.example.tuxraiz.ui.settings.SettingsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.UUID

class SyncTest : AppTest() {

    /**
     * These are getters rather than stored values, so each use builds a new SyncPreferences and
     * calls getDatabase again.
     */
    private val prefs get() = SyncPreferences(context)
    private val db get() = AppDatabase.getDatabase(context)

    private fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        waitUntil { main.findViewById<View>(R.id.tv_greeting) != null }
        return main
    }

    /**
     * Binds the current fragment's view on each call, so after navigation it reaches the dashboard
     * now shown rather than an old binding.
     */
    private fun MainActivity.dashboard() = FragmentDashboardBinding.bind(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView())

    private fun MainActivity.openSettings(): FragmentSettingsBinding {
        dashboard().btnSettings.performClick()
        waitUntil { supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is SettingsFragment }
        return FragmentSettingsBinding.bind(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView())
    }

    private fun useNetwork(transport: Int) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Replaces the capabilities of the currently active network with the one given transport
        // plus internet access.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Everything the sync pushes: a parcel and lot, and on the lot a tag, an input and a sale. */
    private fun pendingRecords(): String = runBlocking {
        // The lot is harvested with 500 kg, and the sale below takes 100 kg of it.
        val (_, lot) = savedParcelAndLot(status = "cosechado", quantityKg = 500.0)
        val now = "2026-12-02 09:00:00"
        db.nfcTagDao().insert(NfcTag(lotId = lot.id, lotSyncId = lot.syncId, syncId = UUID.randomUUID().toString(), tagUid = "04A1B2",
            tagUrl = "tuxraiz://lote/${lot.syncId}", isActive = true, linkedAt = now, linkedBy = 1, createdAt = now, updatedAt = now))
        db.lotInputDao().insert(LotInput(lotId = lot.id, lotSyncId = lot.syncId, inputId = 1, syncId = UUID.randomUUID().toString(),
            doseQuantity = 2.0, doseUnit = "kg", applicationDate = "2026-07-01", applicationMethod = null, notes = null, appliedBy = 1,
            createdAt = now, updatedAt = now))
        db.lotSaleDao().insert(LotSale(lotId = lot.id, lotSyncId = lot.syncId, syncId = UUID.randomUUID().toString(), saleCode = "VTA-1",
            clientName = "Mercado", quantityKg = 100.0, saleDate = "2026-12-02", createdAt = now, updatedAt = now))
        lot.syncId
    }

    private fun pendingCount() = runBlocking {
        // Sums the pending lists of the five record kinds. After a failed sync of one saved parcel
        // and lot this is 2.
        db.parcelDao().getPendingSyncParcels().size + db.lotDao().getPendingSyncLots().size + db.nfcTagDao().getPendingSyncTags().size +
            db.lotInputDao().getPendingSyncInputs().size + db.lotSaleDao().getPendingSyncSales().size
    }

    @Test
    fun dashboardShowsCountsAndLastSync() {
        signUp("productor", firstName = "Elena")
        savedParcelAndLot()
        savedParcelAndLot(gps = false)
        prefs.syncOnOpen = false
        val b = openMain().dashboard()
        waitUntil { b.tvParcelCount.text == "2" }
        // One of the two parcels was saved without GPS, so the GPS counter reads 1/2.
        assertEquals("1/2", b.tvGpsCount.text.toString())
        assertEquals("2", b.tvLotCount.text.toString())
        // No sync has run yet, so the line ends in a dash. After the manual sync it carries a time
        // instead.
        assertEquals("Última sincronización: —", b.tvLastSync.text.toString())
        b.btnSync.performClick()
        waitForToast("Sincronización completa")
        assertTrue(b.tvLastSync.text.toString().let { it.startsWith("Última sincronización: ") && !it.endsWith("—") })
    }

    @Test
    fun aSyncThatEndsWhileSettingsIsShownLeavesTheDashboardWhole() {
        val account = signUp("productor")
        val fromServer = ParcelDto(UUID.randomUUID().toString(), "Parcela del servidor", 2.0, null, null, null, null, null, null, null, null,
            1, "2026-12-01", "2026-12-01")
        // Pushing straight to the server gives the next pull a parcel this device never had.
        runBlocking { ApiClient.instance.pushData("Bearer ${account.token}", SyncPushRequest(SyncDataPayload(listOf(fromServer), emptyList()))) }
        prefs.syncOnOpen = false
        val main = openMain()
        val crashes = crashesDuring {
            main.dashboard().btnSync.performClick()
            // The sync ends off the main thread; its answer waits on the main looper while Settings replaces the dashboard.
            while (offMain { runBlocking { db.parcelDao().getParcelBySyncId(fromServer.sync_id) } } == null) Thread.sleep(10)
            // Settings replaces the dashboard while the sync's result is still queued for the main
            // thread.
            main.dashboard().btnSettings.performClick()
            main.supportFragmentManager.executePendingTransactions()
            // After settling, the queued result has run against a dashboard whose view is gone.
            // crashesDuring gathers anything thrown, and the list must be empty.
            settle()
        }
        assertEquals(emptyList<Throwable>(), crashes)
        main.onBackPressedDispatcher.onBackPressed()
        // Back on the dashboard, the pulled parcel is counted and the sync button shows its idle
        // label again.
        waitUntil { main.findViewById<View>(R.id.tv_greeting) != null && main.dashboard().tvParcelCount.text == "1" }
        assertEquals("Sincronizar Datos", main.dashboard().btnSync.text.toString())
    }

    @Test
    fun manualSyncPushesPullsAndCachesAndAFreshInstallGetsItBack() {
        val account = signUp("productor")
        val lotSyncId = pendingRecords()
        prefs.syncOnOpen = false
        openMain().dashboard().btnSync.performClick()
        waitForToast("Sincronización completa")
        assertEquals(0, pendingCount())
        assertTrue(prefs.lastSyncSuccess && prefs.lastSyncTimestamp > 0)
        assertTrue(B2bCacheManager(context).getLastSyncTimestamp() > 0)
        // The sync also fills the B2B cache, and the two crop names come from the requests the
        // server returns.
        assertEquals(listOf("Maíz", "Café"), B2bCacheManager(context).getRequests().map { it.crop })

        // A fresh install: no local data, then sign in and sync from the settings screen.
        offMain { db.clearAllTables() }
        // Clears the stored session, so the new session comes only from the login response.
        session.edit().clear().commit()
        LoginActivity.saveSession(context, runBlocking { ApiClient.instance.login(AuthRequest(account.user.email, "secreto123")) })
        val settings = openMain().openSettings()
        // With an empty database the settings sync can restore only from the server, so each
        // record checked below must come back from the pull.
        settings.btnSyncNow.performClick()
        waitForToast("Sincronización completa")
        val lot = runBlocking { db.lotDao().getLotBySyncId(lotSyncId) }!!
        assertEquals("synced", lot.syncStatus)
        assertEquals(1, runBlocking { db.parcelDao().getParcelsByProducer(account.producer!!.id, account.user.id) }.size)
        assertEquals(listOf(100.0), runBlocking { db.lotSaleDao().getSalesByLot(lot.id) }.map { it.quantityKg })
        assertEquals(1, runBlocking { db.lotInputDao().getInputsByLot(lot.id) }.size)
        assertEquals("04A1B2", runBlocking { db.nfcTagDao().getTagByLot(lot.id) }!!.tagUid)
        // The input catalog is filled by the same pull as the producer's own records.
        assertTrue(runBlocking { db.inputCatalogDao().getAllActive() }.any { it.name == "Urea 46%" })
    }

    @Test
    fun syncFailsWithTheServerDownAndSkipsLotsOfUnknownParcels() {
        signUp("productor")
        savedParcelAndLot()
        prefs.syncOnOpen = false
        val b = openMain().dashboard()
        whileServerIsDown {
            b.btnSync.performClick()
            waitForToast("Error al sincronizar")
        }
        assertFalse(prefs.lastSyncSuccess)
        // The failed sync left the parcel and the lot pending.
        assertEquals(2, pendingCount())

        // The new server knows nobody: sign up again, push a lot whose parcel this device never had.
        val again = signUp("productor")
        // The lot's parcel sync id is random, so no parcel on this device matches it.
        val orphan = LotDto(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "TXR-HUERFANO", "Frijol", null, null, null, 10.0,
            "borrador", null, "venta_local", 1, 1, created_at = "2026-12-01", updated_at = "2026-12-01")
        runBlocking { ApiClient.instance.pushData("Bearer ${again.token}", SyncPushRequest(SyncDataPayload(emptyList(), listOf(orphan)))) }
        b.btnSync.performClick()
        waitForToast("Sincronización completa")
        // The pull skips a lot whose parcel is unknown on the device instead of storing it.
        assertNull(runBlocking { db.lotDao().getLotBySyncId(orphan.sync_id) })
    }

    @Test
    fun syncOnOpenFollowsItsSettingAndTheWifiRule() {
        signUp("productor")
        // Only a cellular network is offered, so with wifiOnly on, sync on open must not run.
        useNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)
        prefs.syncOnOpen = false
        openMain()
        prefs.syncOnOpen = true
        prefs.wifiOnly = true
        openMain()
        settle()
        // A zero timestamp after settling shows no sync started.
        assertEquals(0L, prefs.lastSyncTimestamp)

        prefs.wifiOnly = false
        openMain()
        // Without the Wi-Fi rule, the same network lets sync on open run.
        waitUntil { prefs.lastSyncTimestamp > 0 }
    }

    /**
     * Takes the one non-cancelled work under the unique name. It then reads that work's WorkSpec
     * off the main thread from WorkManager's own database, which holds the interval and
     * constraints.
     */
    private fun workSpec() = WorkManager.getInstance(context).getWorkInfosForUniqueWork(SyncWorker.WORK_NAME).get().single { it.state != WorkInfo.State.CANCELLED }
        .let { info -> offMain { WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(info.id.toString())!! } }

    @Test
    fun periodicSyncFollowsTheSettings() {
        prefs.syncIntervalMinutes = 60
        prefs.wifiOnly = true
        SyncScheduler(context).schedule()
        // The interval is kept in milliseconds, so 60 minutes is 3,600,000.
        assertEquals(60 * 60_000L, workSpec().intervalDuration)
        // Wi-Fi only becomes an unmetered network requirement. With it off, any connected network
        // will do.
        assertEquals(NetworkType.UNMETERED, workSpec().constraints.requiredNetworkType)

        prefs.syncIntervalMinutes = 180
        prefs.wifiOnly = false
        SyncScheduler(context).reschedule()
        // After reschedule the spec follows the new settings: 180 minutes is 10,800,000 ms.
        assertEquals(180 * 60_000L, workSpec().intervalDuration)
        assertEquals(NetworkType.CONNECTED, workSpec().constraints.requiredNetworkType)

        prefs.autoSyncEnabled = false
        SyncScheduler(context).schedule()
        // With auto sync off, schedule cancels the periodic work instead of creating it.
        assertTrue(syncWorkIsCancelled())
    }

    private fun runWorker(): WorkInfo {
        // A one-time request built without constraints has no network requirement, so the worker
        // starts and applies the network rule itself.
        val request = OneTimeWorkRequestBuilder<SyncWorker>().build()
        WorkManager.getInstance(context).enqueue(request)
        var info: WorkInfo? = null
        waitUntil {
            info = WorkManager.getInstance(context).getWorkInfoById(request.id).get()
            // A retry puts the work back to ENQUEUED with its attempt count raised, so that state
            // also ends the wait.
            info!!.state.isFinished || (info!!.state == WorkInfo.State.ENQUEUED && info!!.runAttemptCount > 0)
        }
        return info!!
    }

    @Test
    fun syncWorkerSyncsNotifiesAndRetriesWithoutItsNetwork() {
        signUp("productor")
        pendingRecords()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

        prefs.showNotifications = false
        useNetwork(NetworkCapabilities.TRANSPORT_WIFI)
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        assertEquals(0, pendingCount())
        // The titles of any notifications become the failure message.
        assertTrue(notifications.allNotifications.map { it.extras.getString("android.title") }.toString(), notifications.allNotifications.isEmpty())

        prefs.showNotifications = true
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        // Exactly one notification exists, from this second run.
        assertEquals("Sincronización completa", notifications.allNotifications.single().extras.getString("android.title"))

        prefs.wifiOnly = true
        useNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)
        val retried = runWorker()
        // On cellular with wifiOnly on, the worker asks for a retry after its first attempt
        // instead of syncing.
        assertEquals(WorkInfo.State.ENQUEUED, retried.state)
        assertEquals(1, retried.runAttemptCount)
    }

    @Test
    fun settingsPersistScheduleResetAndOpenTheirScreens() {
        signUp("productor")
        prefs.syncOnOpen = false
        val main = openMain()
        val s = main.openSettings()
        // A fresh account shows a 30-minute interval and no sync yet.
        assertEquals("Cada 30 minutos", s.tvIntervalValue.text.toString())
        assertEquals("Nunca", s.tvLastSync.text.toString())
        assertTrue(s.tvConnectionStatus.text.startsWith("Conectado"))

        s.switchSyncOnOpen.performClick()
        s.switchNotifications.performClick()
        s.switchWifiOnly.performClick()
        // Each switch flips its setting. Sync on open goes from the test's false to true, and
        // notifications and Wi-Fi only move away from their defaults.
        assertTrue(prefs.syncOnOpen && !prefs.showNotifications && prefs.wifiOnly)
        // Changing Wi-Fi only reschedules at once, so the stored work already needs an unmetered
        // network.
        assertEquals(NetworkType.UNMETERED, workSpec().constraints.requiredNetworkType)
        s.switchAutoSync.performClick()
        assertFalse(prefs.autoSyncEnabled)
        assertTrue(syncWorkIsCancelled())
        // Auto sync goes back on so the later steps have scheduled work to check.
        s.switchAutoSync.performClick()

        s.layoutInterval.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The option at index 2 is one hour. It is saved as 60 minutes, shown as Cada 1 hora and
        // applied to the work at once.
        picker.listView.performItemClick(null, 2, 2)
        assertEquals(60L, prefs.syncIntervalMinutes)
        assertEquals("Cada 1 hora", s.tvIntervalValue.text.toString())
        assertEquals(60 * 60_000L, workSpec().intervalDuration)

        s.btnResetDefaults.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForToast("Configuración restablecida")
        // Reset turns sync on open and notifications back on, turns Wi-Fi only off and sets 30
        // minutes.
        assertTrue(prefs.syncOnOpen && prefs.showNotifications && !prefs.wifiOnly && prefs.syncIntervalMinutes == 30L)
        assertEquals("Cada 30 minutos", s.tvIntervalValue.text.toString())

        s.btnSyncNow.performClick()
        waitForToast("Sincronización completa")
        assertTrue(s.tvLastSync.text.toString() != "Nunca")

        s.layoutSettingsProfile.performClick()
        // The profile and terms rows each start an activity, and the recorded intents are read in
        // the order they were started.
        assertEquals(ProducerProfileActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        s.layoutSettingsTerms.performClick()
        assertEquals(LegalPoliciesActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
