/*
 * Links an NFC tag, by tag_uid, to a lot via lot_sync_id; is_active is an Int.
 */
package com.example.tuxraiz.data.remote

data class NfcTagDto(
    val sync_id: String,
    val lot_sync_id: String,
    val tag_uid: String,
    val tag_url: String?,
    val is_active: Int,
    val linked_at: String,
    val linked_by: Int,
    val created_at: String,
    val updated_at: String
)
