/*
 * Stores sales per lot, newest saleDate first, and sums the kilograms sold for a lot. Sync follows
 * the pattern of fetching rows with needsSync = 1 and then clearing the flag by syncId.
 */
package com.example.tuxraiz.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.tuxraiz.data.local.entities.LotSale

@Dao
interface LotSaleDao {
    @Insert
    suspend fun insert(sale: LotSale): Long

    @Update
    suspend fun update(sale: LotSale): Int

    @Delete
    suspend fun delete(sale: LotSale): Int

    @Query("SELECT * FROM lot_sales WHERE syncId = :syncId")
    suspend fun getSaleBySyncId(syncId: String): LotSale?

    @Query("SELECT * FROM lot_sales WHERE lotId = :lotId ORDER BY saleDate DESC")
    suspend fun getSalesByLot(lotId: Int): List<LotSale>

    /**
     * Returns every sale still flagged for sync, across all lots.
     */
    @Query("SELECT * FROM lot_sales WHERE needsSync = 1")
    suspend fun getPendingSyncSales(): List<LotSale>

    @Query("UPDATE lot_sales SET needsSync = 0 WHERE syncId = :syncId")
    suspend fun markAsSynced(syncId: String): Int

    /**
     * Adds up soldKg over every sale of the given lot. For sales of 120.5 and 80 kg the result is
     * 200.5.
     */
    @Query("SELECT SUM(soldKg) FROM lot_sales WHERE lotId = :lotId")
    suspend fun getTotalSoldKg(lotId: Int): Double
}
