/*
 * Wraps one SyncDataPayload under a single data field for pushing sync records.
 */
package com.example.tuxraiz.data.remote

data class SyncPushRequest(val data: SyncDataPayload)
