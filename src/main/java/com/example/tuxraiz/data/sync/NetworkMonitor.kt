/*
 * Answers questions about the device's currently active network by asking the connectivity service
 * again on every call, with nothing cached. Each check gets the active network and its
 * capabilities and returns false when either is missing, and isSyncAllowed combines two checks
 * into the gate that SyncWorker consults.
 */
package com.example.tuxraiz.data.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkMonitor(private val context: Context) {

    /**
     * This is a getter, not a stored field, so the system service is looked up on every access.
     */
    private val connectivityManager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isWifiConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun isMobileDataConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    fun isSyncAllowed(wifiOnly: Boolean): Boolean {
        if (!isConnected()) return false
        // With wifiOnly set, a network that has internet but no Wi-Fi transport, such as cellular
        // alone, is refused.
        if (wifiOnly && !isWifiConnected()) return false
        return true
    }
}
