/*
 * Runs one background sync pass for the periodic job. It checks the network against the Wi-Fi-only
 * setting, calls SyncManager, records the outcome in SyncPreferences and may post a status
 * notification. An unmet network condition, a false result or an exception each return retry so
 * that WorkManager tries again, and only a true result returns success. The timestamp is written
 * only on success, while the success flag is updated on every outcome except a network skip.
 */
package com.example.tuxraiz.data.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.tuxraiz.data.remote.ApiClient
import com.example.tuxraiz.data.remote.SyncManager

class SyncWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * SyncScheduler uses this as the unique name of the periodic job, so both classes refer to
         * the same work.
         */
        const val WORK_NAME = "tuxraiz_periodic_sync"
        const val NOTIFICATION_ID = 9001
        const val NOTIFICATION_CHANNEL_ID = "tuxraiz_sync_channel"
        const val TAG = "SyncWorker"
    }

    override suspend fun doWork(): Result {
        Log.d(TAG, "SyncWorker started")
        val prefs = SyncPreferences(appContext)
        val networkMonitor = NetworkMonitor(appContext)

        // Skipping here leaves both last-sync values unchanged.
        if (!networkMonitor.isSyncAllowed(prefs.wifiOnly)) {
            Log.d(TAG, "Sync skipped: network conditions not met (wifiOnly=${prefs.wifiOnly})")
            return Result.retry()
        }

        return try {
            val syncManager = SyncManager(appContext, ApiClient.instance)
            val success = syncManager.sync()

            if (success) {
                prefs.lastSyncTimestamp = System.currentTimeMillis()
                prefs.lastSyncSuccess = true
                Log.d(TAG, "SyncWorker completed successfully")

                if (prefs.showNotifications) {
                    showNotification("Sincronización completa", "Los datos de TuxRaiz se han sincronizado correctamente.")
                }
                Result.success()
            } else {
                prefs.lastSyncSuccess = false
                Log.w(TAG, "SyncWorker sync returned false")

                if (prefs.showNotifications) {
                    showNotification("Error de sincronización", "No se pudieron sincronizar los datos. Se reintentará.")
                }
                Result.retry()
            }
        } catch (e: Exception) {
            // An exception is only logged, unlike a false result, which also posts a notification
            // when notifications are enabled.
            prefs.lastSyncSuccess = false
            Log.e(TAG, "SyncWorker failed with exception: ${e.message}")
            Result.retry()
        }
    }

    private fun showNotification(title: String, message: String) {
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26 on, and creating a channel with an ID that
        // already exists does not add a second one, so this can run before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Sincronización TuxRaiz",
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                description = "Notificaciones del estado de sincronización de datos"
            }
            notificationManager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(appContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_sync)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAutoCancel(true)
            .build()

        // Because the ID is fixed, each new sync notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }
}
