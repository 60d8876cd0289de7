/*
 * Reads and writes the parcels table. getParcelsByProducer returns a producer's active parcels
 * sorted by name. Its default userId of 0 matches every user, and any other value restricts the
 * list to that user. Pending sync rows are fetched by needsSync = 1 and cleared by syncId.
 */
package com.example.tuxraiz.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.tuxraiz.data.local.entities.Parcel

@Dao
interface ParcelDao {
    @Insert
    suspend fun insert(parcel: Parcel): Long

    @Update
    suspend fun update(parcel: Parcel): Int

    @Delete
    suspend fun delete(parcel: Parcel): Int

    /**
     * Returns null when no parcel has that id.
     */
    @Query("SELECT * FROM parcels WHERE id = :id")
    suspend fun getById(id: Int): Parcel?

    @Query("SELECT * FROM parcels WHERE syncId = :syncId")
    suspend fun getParcelBySyncId(syncId: String): Parcel?

    @Query("SELECT * FROM parcels WHERE producerId = :producerId AND (:userId = 0 OR userId = :userId) AND active = 1 ORDER BY name")
    suspend fun getParcelsByProducer(producerId: Int, userId: Int = 0): List<Parcel>

    /**
     * Includes parcels regardless of their active flag.
     */
    @Query("SELECT * FROM parcels WHERE needsSync = 1")
    suspend fun getPendingSyncParcels(): List<Parcel>

    /**
     * Returns the count of updated rows, which is 0 when the syncId is unknown.
     */
    @Query("UPDATE parcels SET needsSync = 0 WHERE syncId = :syncId")
    suspend fun markAsSynced(syncId: String): Int
}
