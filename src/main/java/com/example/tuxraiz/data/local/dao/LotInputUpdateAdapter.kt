/*
 * Turns a LotInput into an UPDATE of the lot_inputs row with the same id, for
 * LotInputDao_Impl.update. The statement is compiled once from createQuery. bind fills
 * placeholders 1 to 14 with the column values in the order of the SET list, and placeholder 15
 * with the key. The update's row count becomes update's return value.
 */
package com.example.tuxraiz.data.local.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.example.tuxraiz.data.local.entities.LotInput

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class LotInputUpdateAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<LotInput>(database) {
  /**
   * OR ABORT makes a constraint violation stop this statement and throw. The enclosing transaction
   * in the DAO is then rolled back.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `lot_inputs` SET `id` = ?,`lotId` = ?,`lotSyncId` = ?,`inputId` = ?,`syncId` = ?,`doseQuantity` = ?,`doseUnit` = ?,`applicationDate` = ?,`applicationMethod` = ?,`notes` = ?,`appliedBy` = ?,`syncStatus` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

  /**
   * Nullable fields are bound as NULL when absent, so a null in the entity clears the stored value
   * rather than keeping the old one.
   */
  protected override fun bind(statement: SupportSQLiteStatement, entity: LotInput) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.lotId.toLong())
    statement.bindString(3, entity.lotSyncId)
    statement.bindLong(4, entity.inputId.toLong())
    statement.bindString(5, entity.syncId)
    val _tmpDoseQuantity: Double? = entity.doseQuantity
    if (_tmpDoseQuantity == null) {
      statement.bindNull(6)
    } else {
      statement.bindDouble(6, _tmpDoseQuantity)
    }
    val _tmpDoseUnit: String? = entity.doseUnit
    if (_tmpDoseUnit == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, _tmpDoseUnit)
    }
    statement.bindString(8, entity.applicationDate)
    val _tmpApplicationMethod: String? = entity.applicationMethod
    if (_tmpApplicationMethod == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, _tmpApplicationMethod)
    }
    val _tmpNotes: String? = entity.notes
    if (_tmpNotes == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, _tmpNotes)
    }
    statement.bindLong(11, entity.appliedBy.toLong())
    statement.bindString(12, entity.syncStatus)
    statement.bindString(13, entity.createdAt)
    statement.bindString(14, entity.updatedAt)
    // The WHERE key is the same id bound in slot 1, so the key is rewritten unchanged. An id that
    // no row has updates 0 rows.
    statement.bindLong(15, entity.id.toLong())
  }
}
