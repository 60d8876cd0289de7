/*
 * Holds an NFC tag linked to a lot by numeric id and sync id; sync status starts as pending.
 */
package com.example.tuxraiz.data.local.entities

data class NfcTag(
    val id: Int = 0,
    val lotId: Int,
    val lotSyncId: String,
    val syncId: String,
    val tagUid: String,
    val tagUrl: String?,
    val isActive: Boolean,
    val linkedAt: String,
    val linkedBy: Int,
    val syncStatus: String = "pending",
    val createdAt: String,
    val updatedAt: String
)
