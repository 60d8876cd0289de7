/*
 * Reads and writes the lots table. It supports lookups by id or syncId, lists lots per user
 * (newest createdAt first) and per parcel, and counts a user's lots. For syncing,
 * getPendingSyncLots returns rows with needsSync = 1, and markAsSynced clears that flag by syncId.
 */
package com.example.tuxraiz.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.tuxraiz.data.local.entities.Lot

@Dao
interface LotDao {
    /**
     * No conflict strategy is set, so Room's default ABORT applies and inserting an existing
     * primary key throws. Returns the new row id.
     */
    @Insert
    suspend fun insert(lot: Lot): Long

    @Update
    suspend fun update(lot: Lot): Int

    @Delete
    suspend fun delete(lot: Lot): Int

    @Query("SELECT * FROM lots WHERE id = :id")
    suspend fun getById(id: Int): Lot?

    @Query("SELECT * FROM lots WHERE syncId = :syncId")
    suspend fun getLotBySyncId(syncId: String): Lot?

    @Query("SELECT * FROM lots WHERE userId = :userId ORDER BY createdAt DESC")
    suspend fun getLotsByUser(userId: Int): List<Lot>

    /**
     * Leaves out lots whose active is 0 and sorts the rest by code.
     */
    @Query("SELECT * FROM lots WHERE parcelId = :parcelId AND active = 1 ORDER BY code")
    suspend fun getLotsByParcel(parcelId: Int): List<Lot>

    @Query("SELECT * FROM lots WHERE needsSync = 1")
    suspend fun getPendingSyncLots(): List<Lot>

    /**
     * Returns the number of rows changed, which is 0 when no lot has that syncId.
     */
    @Query("UPDATE lots SET needsSync = 0 WHERE syncId = :syncId")
    suspend fun markAsSynced(syncId: String): Int

    @Query("SELECT COUNT(*) FROM lots WHERE userId = :userId")
    suspend fun getLotCount(userId: Int): Int
}
