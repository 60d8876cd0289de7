/*
 * Links NFC tags to lots and users. It finds a tag by lot, by uid or by syncId, lists a user's
 * tags by writtenAt newest first, and tracks pending sync through the needsSync flag.
 */
package com.example.tuxraiz.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.tuxraiz.data.local.entities.NfcTag

@Dao
interface NfcTagDao {
    @Insert
    suspend fun insert(tag: NfcTag): Long

    @Update
    suspend fun update(tag: NfcTag): Int

    /**
     * LIMIT 1 returns a single tag even if several rows share this lotId. The query sets no order,
     * so which row comes back is not fixed.
     */
    @Query("SELECT * FROM nfc_tags WHERE lotId = :lotId LIMIT 1")
    suspend fun getTagByLot(lotId: Int): NfcTag?

    @Query("SELECT * FROM nfc_tags WHERE uid = :uid LIMIT 1")
    suspend fun getTagByUid(uid: String): NfcTag?

    @Query("SELECT * FROM nfc_tags WHERE syncId = :syncId")
    suspend fun getTagBySyncId(syncId: String): NfcTag?

    @Query("SELECT * FROM nfc_tags WHERE userId = :userId ORDER BY writtenAt DESC")
    suspend fun getTagsByUser(userId: Int): List<NfcTag>

    /**
     * Returns every tag flagged for sync, for all users.
     */
    @Query("SELECT * FROM nfc_tags WHERE needsSync = 1")
    suspend fun getPendingSyncTags(): List<NfcTag>

    /**
     * Returns the number of rows updated, which is 0 for an unknown syncId.
     */
    @Query("UPDATE nfc_tags SET needsSync = 0 WHERE syncId = :syncId")
    suspend fun markAsSynced(syncId: String): Int
}
