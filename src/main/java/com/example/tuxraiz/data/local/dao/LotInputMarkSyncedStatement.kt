/*
 * Shared prepared UPDATE that marks every lot_inputs row with the bound syncId as synced;
 * LotInputDao_Impl.markAsSynced binds it, runs it and releases it.
 */
package com.example.tuxraiz.data.local.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class LotInputMarkSyncedStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "UPDATE lot_inputs SET syncStatus = 'synced' WHERE syncId = ?"
}
