/*
 * Caches four kinds of B2B lists as Gson JSON strings in one private SharedPreferences file. Each
 * save method serializes one list under its own key and stamps a single shared timestamp. Each get
 * method reads its key back, returning an empty list when nothing is stored or the JSON cannot be
 * parsed. clear wipes every list and the timestamp together.
 */
package com.example.tuxraiz.data.local

import android.content.Context
import android.content.SharedPreferences
import com.example.tuxraiz.data.remote.B2bConnectionDto
import com.example.tuxraiz.data.remote.B2bRequestDto
import com.example.tuxraiz.data.remote.MarketplaceLotDto
import com.example.tuxraiz.data.remote.MyListingLotDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class B2bCacheManager(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    companion object {
        private const val PREF_NAME = "TuxRaizB2bCache"
        private const val KEY_MARKETPLACE = "cached_marketplace_lots"
        private const val KEY_MY_LISTINGS = "cached_my_listings"
        private const val KEY_CONNECTIONS = "cached_connections"
        private const val KEY_REQUESTS = "cached_requests"
        // KEY_TIMESTAMP is shared by all four save methods. With marketplace lots saved at 1000 ms
        // and connections at 5000 ms, getLastSyncTimestamp returns 5000, which says nothing about
        // the marketplace data's age.
        private const val KEY_TIMESTAMP = "cached_timestamp"
    }

    // --- GUARDADO ---

    fun saveMarketplaceLots(lots: List<MarketplaceLotDto>) {
        // If toJson throws, the edit is never started, so the previously cached list and timestamp
        // stay as they were. apply updates memory at once and writes to disk in the background.
        try {
            val json = gson.toJson(lots)
            prefs.edit()
                .putString(KEY_MARKETPLACE, json)
                .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
                .apply()
        } catch (e: Exception) { e.printStackTrace() }
    }

    fun saveMyListings(listings: List<MyListingLotDto>) {
        try {
            val json = gson.toJson(listings)
            prefs.edit()
                .putString(KEY_MY_LISTINGS, json)
                .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
                .apply()
        } catch (e: Exception) { e.printStackTrace() }
    }

    fun saveConnections(connections: List<B2bConnectionDto>) {
        try {
            val json = gson.toJson(connections)
            prefs.edit()
                .putString(KEY_CONNECTIONS, json)
                .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
                .apply()
        } catch (e: Exception) { e.printStackTrace() }
    }

    fun saveRequests(requests: List<B2bRequestDto>) {
        try {
            val json = gson.toJson(requests)
            prefs.edit()
                .putString(KEY_REQUESTS, json)
                .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
                .apply()
        } catch (e: Exception) { e.printStackTrace() }
    }

    // --- RECUPERACIÓN ---

    fun getMarketplaceLots(): List<MarketplaceLotDto> {
        val json = prefs.getString(KEY_MARKETPLACE, null) ?: return emptyList()
        // The anonymous TypeToken subclass keeps the List element type that erasure would
        // otherwise lose, so Gson builds MarketplaceLotDto objects rather than generic maps.
        val type = object : TypeToken<List<MarketplaceLotDto>>() {}.type
        // A stored literal null makes fromJson return null, and malformed or mismatched JSON
        // throws. Both fall back to an empty list, so callers cannot tell an empty cache from an
        // unreadable one.
        return try { gson.fromJson(json, type) ?: emptyList() } catch (e: Exception) { emptyList() }
    }

    fun getMyListings(): List<MyListingLotDto> {
        val json = prefs.getString(KEY_MY_LISTINGS, null) ?: return emptyList()
        val type = object : TypeToken<List<MyListingLotDto>>() {}.type
        return try { gson.fromJson(json, type) ?: emptyList() } catch (e: Exception) { emptyList() }
    }

    fun getConnections(): List<B2bConnectionDto> {
        val json = prefs.getString(KEY_CONNECTIONS, null) ?: return emptyList()
        val type = object : TypeToken<List<B2bConnectionDto>>() {}.type
        return try { gson.fromJson(json, type) ?: emptyList() } catch (e: Exception) { emptyList() }
    }

    fun getRequests(): List<B2bRequestDto> {
        val json = prefs.getString(KEY_REQUESTS, null) ?: return emptyList()
        val type = object : TypeToken<List<B2bRequestDto>>() {}.type
        return try { gson.fromJson(json, type) ?: emptyList() } catch (e: Exception) { emptyList() }
    }

    /**
     * Returns 0 when no list has been saved yet or after clear.
     */
    fun getLastSyncTimestamp(): Long = prefs.getLong(KEY_TIMESTAMP, 0)

    fun clear() {
        prefs.edit().clear().apply()
    }
}
