/*
 * Turns a LotInput into one row of an INSERT OR REPLACE on lot_inputs, for
 * LotInputDao_Impl.insert. The statement text is compiled once, and bind fills its fourteen
 * placeholders for each entity. The placeholders follow the column list in order, so the column
 * list and the bind calls must change together.
 */
package com.example.tuxraiz.data.local.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.example.tuxraiz.data.local.entities.LotInput

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class LotInputInsertionAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<LotInput>(database) {
  /**
   * nullif(?, 0) makes an id of 0 arrive as NULL, so the database chooses the key. OR REPLACE
   * deletes any row that conflicts on a unique key and writes this one in its place.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `lot_inputs` (`id`,`lotId`,`lotSyncId`,`inputId`,`syncId`,`doseQuantity`,`doseUnit`,`applicationDate`,`applicationMethod`,`notes`,`appliedBy`,`syncStatus`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Nullable fields get bindNull, because bindDouble and bindString need a value. Int fields are
   * widened with toLong, since bindLong is the only integer binder.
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
  }
}
