/*
 * Sync reply carrying a success flag, timestamp text and an optional payload.
 */
package com.example.tuxraiz.data.remote

data class SyncResponse(
    val success: Boolean,
    val timestamp: String,
    val data: SyncDataPayload?
)
