/*
 * Turns the stored sync settings into one uniquely named periodic WorkManager job that runs
 * SyncWorker, or cancels that job when auto sync is off. schedule reads the preferences at call
 * time, so it must run again after they change, and reschedule cancels the job before enqueuing it
 * afresh.
 */
package com.example.tuxraiz.data.sync

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class SyncScheduler(private val context: Context) {

    companion object {
        private const val TAG = "SyncScheduler"

        /**
         * Lets callers cancel the same uniquely named job without building an instance.
         */
        fun cancelPeriodicSync(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(SyncWorker.WORK_NAME)
            Log.d(TAG, "Periodic sync cancelled (static)")
        }
    }

    private val syncPrefs = SyncPreferences(context)

    fun schedule() {
        if (!syncPrefs.autoSyncEnabled) {
            cancel()
            return
        }

        val intervalMinutes = syncPrefs.syncIntervalMinutes
        val wifiOnly = syncPrefs.wifiOnly

        // Wi-Fi-only maps to an unmetered-network constraint, and SyncWorker still checks the
        // Wi-Fi transport itself when it runs.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(
                if (wifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED
            )
            .build()

        // Periodic work cannot run more often than every 15 minutes
        val effectiveInterval = intervalMinutes.coerceAtLeast(15L)

        val workRequest = PeriodicWorkRequestBuilder<SyncWorker>(
            effectiveInterval, TimeUnit.MINUTES,
        )
            .setConstraints(constraints)
            .addTag("tuxraiz_periodic_sync")
            .build()

        // With UPDATE, an existing job of this name takes the new interval and constraints instead
        // of a second job being added.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            SyncWorker.WORK_NAME,
            ExistingPeriodicWorkPolicy.UPDATE,
            workRequest,
        )

        Log.d(TAG, "Sync scheduled: every ${effectiveInterval}min, wifiOnly=$wifiOnly")
    }

    fun cancel() {
        WorkManager.getInstance(context).cancelUniqueWork(SyncWorker.WORK_NAME)
        Log.d(TAG, "Sync cancelled")
    }

    fun reschedule() {
        cancel()
        schedule()
    }
}
