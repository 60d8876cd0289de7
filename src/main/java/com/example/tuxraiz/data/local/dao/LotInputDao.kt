/*
 * Stores inputs applied to lots and lists them by lot, newest dateApplied first. Rows flagged
 * needsSync = 1 are fetched as pending and later cleared by syncId through markAsSynced.
 */
package com.example.tuxraiz.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.tuxraiz.data.local.entities.LotInput

@Dao
interface LotInputDao {

    @Insert
    suspend fun insert(input: LotInput): Long

    @Update
    suspend fun update(input: LotInput): Int

    /**
     * An unknown lotId gives an empty list.
     */
    @Query("SELECT * FROM lot_inputs WHERE lotId = :lotId ORDER BY dateApplied DESC")
    suspend fun getInputsByLot(lotId: Int): List<LotInput>

    @Query("SELECT * FROM lot_inputs WHERE needsSync = 1")
    suspend fun getPendingSyncInputs(): List<LotInput>

    /**
     * If several rows share a syncId, only one is returned.
     */
    @Query("SELECT * FROM lot_inputs WHERE syncId = :syncId LIMIT 1")
    suspend fun getBySyncId(syncId: String): LotInput?

    @Query("UPDATE lot_inputs SET needsSync = 0 WHERE syncId = :syncId")
    suspend fun markAsSynced(syncId: String): Int
}
