package com.example.tuxraiz.data.remote

import android.content.Context
import android.util.Log
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.B2bCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SyncManager(
    private val context: Context,
    private val apiService: ApiService
) {
    private val db = AppDatabase.getDatabase(context)
    
    /**
     * Runs on the IO dispatcher and returns false instead of throwing. A failure in push or pull
     * skips every later step.
     */
    suspend fun sync(): Boolean = withContext(Dispatchers.IO) {
        try {
            val prefs = context.getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
            // A missing and an empty token are treated the same, and sync stops before any network
            // call.
            val token = prefs.getString("JWT_TOKEN", "") ?: ""
            
            if (token.isEmpty()) {
                Log.e("SyncManager", "Sync failed: No JWT token found")
                return@withContext false
            }
            
            val authHeader = "Bearer $token"
            
            // 1. Push data
            pushData(authHeader)
            
            // 2. Pull data
            pullData(authHeader)
            
            // 3. Pull B2B Data
            pullB2bData(authHeader)
            
            Log.d("SyncManager", "Sync completed successfully")
            true
        } catch (e: HttpException) {
            Log.e("SyncManager", "Sync HTTP error: ${e.code()}")
            // Only a 401 wipes the prefs, database and B2B caches. Other HTTP errors keep local
            // data for a later retry.
            if (e.code() == 401) {
                // Unauthorized: clear session and local database
                clearSession()
            }
            false
        } catch (e: Exception) {
            Log.e("SyncManager", "Sync failed: ${e.message}")
            false
        }
    }
    
    /**
     * Prefs are cleared first, so the token is gone even if the database clear fails. Errors are
     * logged, not rethrown. Room's clearAllTables blocks, so callers outside sync should stay off
     * the main thread.
     */
    suspend fun clearSession() {
        try {
            val prefs = context.getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
            prefs.edit().clear().apply()
            db.clearAllTables()
            // Also clear B2B caches
            B2bCacheManager(context).clear()
        } catch (e: Exception) {
            Log.e("SyncManager", "Error clearing session: ${e.message}")
        }
    }
    
    /**
     * Each of the four fetches is isolated. A failed or unsuccessful response keeps that cache's
     * previous contents. Errors here never reach sync, so a 401 here does not clear the session.
     */
    private suspend fun pullB2bData(authHeader: String) {
        try {
            val b2bCache = B2bCacheManager(context)
            
            // 1. Marketplace lots
            try {
                val mResp = apiService.getMarketplaceLots(authHeader)
                if (mResp.success) {
                    b2bCache.saveMarketplaceLots(mResp.data)
                    Log.d("SyncManager", "Synced ${mResp.data.size} marketplace lots")
                }
            } catch (e: Exception) {
                Log.w("SyncManager", "Marketplace sync skipped: ${e.message}")
            }
            
            // 2. My listings
            try {
                val lResp = apiService.getMyListings(authHeader)
                if (lResp.success) {
                    b2bCache.saveMyListings(lResp.data)
                    Log.d("SyncManager", "Synced ${lResp.data.size} my listings")
                }
            } catch (e: Exception) {
                Log.w("SyncManager", "My listings sync skipped: ${e.message}")
            }
            
            // 3. Connections
            try {
                val cResp = apiService.getB2bConnections(authHeader)
                if (cResp.success) {
                    b2bCache.saveConnections(cResp.data)
                    Log.d("SyncManager", "Synced ${cResp.data.size} B2B connections")
                }
            } catch (e: Exception) {
                Log.w("SyncManager", "B2B connections sync skipped: ${e.message}")
            }
            
            // 4. Requests
            try {
                val rResp = apiService.getB2bRequests(authHeader)
                if (rResp.success) {
                    b2bCache.saveRequests(rResp.data)
                    Log.d("SyncManager", "Synced ${rResp.data.size} B2B requests")
                }
            } catch (e: Exception) {
                Log.w("SyncManager", "B2B requests sync skipped: ${e.message}")
            }
            
        } catch (e: Exception) {
            Log.e("SyncManager", "Error pulling B2B data: ${e.message}")
        }
    }

}
