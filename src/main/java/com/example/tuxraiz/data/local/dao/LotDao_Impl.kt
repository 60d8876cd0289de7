/*
 * Stores and reads Lot records in the `lots` SQLite table through Room, acting as the concrete
 * LotDao. The constructor builds four objects against the same RoomDatabase before any suspend
 * method can run: an insert adapter, a delete-by-id adapter, a full-row update adapter and a
 * shared statement that sets syncStatus to 'synced'. Each write passes a Callable to
 * CoroutinesRoom.execute, which runs it inside an explicit begin, mark-successful and end
 * transaction. Each read acquires a pooled RoomSQLiteQuery and binds its argument. It then walks
 * the cursor, rebuilds Lot objects column by column, and closes the cursor and releases the query
 * in a finally block.
 */
package com.example.tuxraiz.data.local.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.example.tuxraiz.data.local.entities.Lot
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LotDao_Impl(
  __db: RoomDatabase,
) : LotDao {
  /**
   * The single database that every adapter, shared statement and query in this class runs against.
   * It also owns the transactions that the write methods open and close.
   */
  private val __db: RoomDatabase

  /**
   * Compiled INSERT used by insert. Its createQuery and bind below must agree on column order,
   * because values are matched to placeholders only by position.
   */
  private val __insertionAdapterOfLot: EntityInsertionAdapter<Lot>

  /**
   * Reused by delete. It runs only the DELETE declared below and reads nothing from the entity but
   * its id.
   */
  private val __deletionAdapterOfLot: EntityDeletionOrUpdateAdapter<Lot>

  /**
   * Reused by update. It rewrites every column of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfLot: EntityDeletionOrUpdateAdapter<Lot>

  /**
   * Parameterised UPDATE shared across markAsSynced calls. Each use must acquire it, bind the
   * syncId, execute it and release it, in that order.
   */
  private val __preparedStmtOfMarkAsSynced: SharedSQLiteStatement

  init {
    // Stores the constructor's database. The adapter objects below take the parameter directly, so
    // all five fields refer to the same instance.
    this.__db = __db
    this.__insertionAdapterOfLot = object : EntityInsertionAdapter<Lot>(__db) {
      // The first placeholder is wrapped in nullif(?, 0). A Lot with id 0 binds 0, which becomes
      // NULL, so the column's own key rule decides the id; a Lot with id 7 is written as 7. OR
      // ABORT makes a constraint violation, such as a duplicate id, throw and undo only this
      // statement.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `lots` (`id`,`lotCode`,`parcelId`,`parcelSyncId`,`createdBy`,`syncId`,`crop`,`variety`,`sowingDate`,`harvestDate`,`quantityKg`,`status`,`climateConditions`,`destination`,`showProducerName`,`isActive`,`harvestPhotoPath`,`harvestedAt`,`syncStatus`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds 21 values to placeholders 1 through 21 in the exact order of the column list above.
      // Adding or moving a column means changing both lists together; otherwise values land in the
      // wrong columns.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Lot) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.lotCode)
        statement.bindLong(3, entity.parcelId.toLong())
        statement.bindString(4, entity.parcelSyncId)
        statement.bindLong(5, entity.createdBy.toLong())
        statement.bindString(6, entity.syncId)
        statement.bindString(7, entity.crop)
        // Nullable text fields are bound with bindNull when they hold no value, because bindString
        // takes a non-null String. The same pattern repeats for sowingDate, harvestDate,
        // climateConditions, harvestPhotoPath and harvestedAt.
        val _tmpVariety: String? = entity.variety
        if (_tmpVariety == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpVariety)
        }
        val _tmpSowingDate: String? = entity.sowingDate
        if (_tmpSowingDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpSowingDate)
        }
        val _tmpHarvestDate: String? = entity.harvestDate
        if (_tmpHarvestDate == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpHarvestDate)
        }
        // quantityKg is stored through bindDouble. A null stays SQL NULL, so a quantity of 0.0 and
        // "no quantity" remain distinct in the table.
        val _tmpQuantityKg: Double? = entity.quantityKg
        if (_tmpQuantityKg == null) {
          statement.bindNull(11)
        } else {
          statement.bindDouble(11, _tmpQuantityKg)
        }
        // status and destination are non-null properties, so they are bound as text with no null
        // branch.
        statement.bindString(12, entity.status)
        val _tmpClimateConditions: String? = entity.climateConditions
        if (_tmpClimateConditions == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpClimateConditions)
        }
        statement.bindString(14, entity.destination)
        // Booleans are stored as integers, true as 1 and false as 0. The read methods turn any
        // non-zero value back into true.
        val _tmp: Int = if (entity.showProducerName) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        // isActive is written the same way. Because the list and count queries filter on isActive
        // = 1, saving false here hides the lot from getLotsByUser, getLotsByParcel and
        // getLotCount.
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(16, _tmp_1.toLong())
        val _tmpHarvestPhotoPath: String? = entity.harvestPhotoPath
        if (_tmpHarvestPhotoPath == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpHarvestPhotoPath)
        }
        val _tmpHarvestedAt: String? = entity.harvestedAt
        if (_tmpHarvestedAt == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmpHarvestedAt)
        }
        // syncStatus, createdAt and updatedAt are always bound as text. As a result, the ORDER BY
        // createdAt in the read queries compares strings, not numbers.
        statement.bindString(19, entity.syncStatus)
        statement.bindString(20, entity.createdAt)
        statement.bindString(21, entity.updatedAt)
      }
    }
    // The delete adapter binds only the key. Every other field of the passed Lot is ignored.
    this.__deletionAdapterOfLot = object : EntityDeletionOrUpdateAdapter<Lot>(__db) {
      // Matches on id alone. A Lot with outdated field values still deletes the stored row, while
      // a Lot whose id is absent from the table deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `lots` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Lot) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // The update adapter shares the insert adapter's column order and adds one trailing key
    // placeholder.
    this.__updateAdapterOfLot = object : EntityDeletionOrUpdateAdapter<Lot>(__db) {
      // Sets all 21 columns from the entity, including id itself, and selects the row by the id in
      // the 22nd placeholder. OR ABORT turns a constraint clash into an exception and leaves the
      // row unchanged.
      protected override fun createQuery(): String = "UPDATE OR ABORT `lots` SET `id` = ?,`lotCode` = ?,`parcelId` = ?,`parcelSyncId` = ?,`createdBy` = ?,`syncId` = ?,`crop` = ?,`variety` = ?,`sowingDate` = ?,`harvestDate` = ?,`quantityKg` = ?,`status` = ?,`climateConditions` = ?,`destination` = ?,`showProducerName` = ?,`isActive` = ?,`harvestPhotoPath` = ?,`harvestedAt` = ?,`syncStatus` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Lot) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.lotCode)
        statement.bindLong(3, entity.parcelId.toLong())
        statement.bindString(4, entity.parcelSyncId)
        statement.bindLong(5, entity.createdBy.toLong())
        statement.bindString(6, entity.syncId)
        statement.bindString(7, entity.crop)
        // The nullable handling matches the insert binding. Because every column is set, a null
        // field here overwrites the stored value with NULL rather than keeping it.
        val _tmpVariety: String? = entity.variety
        if (_tmpVariety == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpVariety)
        }
        val _tmpSowingDate: String? = entity.sowingDate
        if (_tmpSowingDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpSowingDate)
        }
        val _tmpHarvestDate: String? = entity.harvestDate
        if (_tmpHarvestDate == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpHarvestDate)
        }
        val _tmpQuantityKg: Double? = entity.quantityKg
        if (_tmpQuantityKg == null) {
          statement.bindNull(11)
        } else {
          statement.bindDouble(11, _tmpQuantityKg)
        }
        statement.bindString(12, entity.status)
        val _tmpClimateConditions: String? = entity.climateConditions
        if (_tmpClimateConditions == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpClimateConditions)
        }
        statement.bindString(14, entity.destination)
        val _tmp: Int = if (entity.showProducerName) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(16, _tmp_1.toLong())
        val _tmpHarvestPhotoPath: String? = entity.harvestPhotoPath
        if (_tmpHarvestPhotoPath == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpHarvestPhotoPath)
        }
        val _tmpHarvestedAt: String? = entity.harvestedAt
        if (_tmpHarvestedAt == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmpHarvestedAt)
        }
        statement.bindString(19, entity.syncStatus)
        statement.bindString(20, entity.createdAt)
        statement.bindString(21, entity.updatedAt)
        // The WHERE key is the same entity id bound at index 1, so id is rewritten with its own
        // value and never changes. For example, a Lot with id 12 updates row 12, and that row
        // keeps id 12.
        statement.bindLong(22, entity.id.toLong())
      }
    }
    // Compiled once and handed out through acquire and release, so repeated markAsSynced calls
    // reuse one prepared statement.
    this.__preparedStmtOfMarkAsSynced = object : SharedSQLiteStatement(__db) {
      // The status value is a literal, so syncId is the only argument. Every row carrying that
      // syncId is marked, not just the first.
      public override fun createQuery(): String = "UPDATE lots SET syncStatus = 'synced' WHERE syncId = ?"
    }
  }

  /**
   * Returns the row id that insertAndReturnId reports for the new row; with an id of 0, this is
   * the key the database assigned. The true argument marks the block as transactional, so Room
   * dispatches it on its transaction context.
   */
  public override suspend fun insert(lot: Lot): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      // The transaction is opened inside the Callable, so the begin, the insert and the end all
      // run on the thread that executes it.
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfLot.insertAndReturnId(lot)
        // Marked successful only after the insert returns. If insertAndReturnId throws, this line
        // is skipped, endTransaction rolls the insert back, and the exception reaches the caller.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        // Ends the transaction in every case, committing when marked successful and rolling back
        // otherwise. No transaction is left open on the connection after a failure.
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns how many rows the DELETE removed, as reported by the adapter. A result of 0 means no
   * row had the entity's id; it is not an error.
   */
  public override suspend fun delete(lot: Lot): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // Starts at 0, so when handle reports no affected row the caller simply receives 0.
      var _total: Int = 0
      __db.beginTransaction()
      try {
        // handle binds the id and runs the DELETE. An exception here skips
        // setTransactionSuccessful, so nothing is committed.
        _total += __deletionAdapterOfLot.handle(lot)
        __db.setTransactionSuccessful()
        return _total
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the number of rows rewritten. A result of 0 means no row had that id; update never
   * falls back to inserting the entity.
   */
  public override suspend fun update(lot: Lot): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      var _total: Int = 0
      __db.beginTransaction()
      try {
        // Runs the full-row UPDATE inside the transaction. A constraint failure throws out of
        // here, and the finally block below rolls back.
        _total += __updateAdapterOfLot.handle(lot)
        __db.setTransactionSuccessful()
        return _total
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns how many rows moved to 'synced'. For example, two rows sharing syncId "abc" return 2,
   * and an unknown syncId returns 0 without error.
   */
  public override suspend fun markAsSynced(syncId: String): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // Takes the shared compiled statement. It is acquired and bound before the transaction
      // starts, and the outer try guarantees it goes back for reuse.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkAsSynced.acquire()
      var _argIndex: Int = 1
      // syncId fills the only placeholder, so index 1 is the whole binding.
      _stmt.bindString(_argIndex, syncId)
      try {
        // The transaction sits inside the statement's try block. A failure in begin, execute or
        // commit therefore still reaches the release below.
        __db.beginTransaction()
        try {
          // executeUpdateDelete reports the number of rows the UPDATE changed, and that number
          // becomes the method's result.
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Released last, after the transaction has ended, so the statement is handed back only
        // once it has finished running.
        __preparedStmtOfMarkAsSynced.release(_stmt)
      }
    }
  })

  /**
   * Returns lots with isActive = 1 whose createdBy equals userId, newest createdAt first. Rows
   * with isActive 0 are left out, and an unknown user yields an empty list rather than null.
   */
  public override suspend fun getLotsByUser(userId: Int): List<Lot> {
    val _sql: String = "SELECT * FROM lots WHERE createdBy = ? AND isActive = 1 ORDER BY createdAt DESC"
    // Acquires a pooled query with room for one argument. It must be released once reading
    // finishes, which the finally block does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // userId is widened to Long because integer parameters are bound as 64-bit values.
    _statement.bindLong(_argIndex, userId.toLong())
    // The signal ties the read to the calling coroutine, so cancelling the coroutine can cancel
    // the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false marks this as a plain read, so no transaction is opened around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Lot>> {
      public override fun call(): List<Lot> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name once, before the loop, so SELECT * maps
          // correctly whatever the table's physical column order. A column missing from the result
          // makes this lookup throw before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotCode: Int = getColumnIndexOrThrow(_cursor, "lotCode")
          val _cursorIndexOfParcelId: Int = getColumnIndexOrThrow(_cursor, "parcelId")
          val _cursorIndexOfParcelSyncId: Int = getColumnIndexOrThrow(_cursor, "parcelSyncId")
          val _cursorIndexOfCreatedBy: Int = getColumnIndexOrThrow(_cursor, "createdBy")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfCrop: Int = getColumnIndexOrThrow(_cursor, "crop")
          val _cursorIndexOfVariety: Int = getColumnIndexOrThrow(_cursor, "variety")
          val _cursorIndexOfSowingDate: Int = getColumnIndexOrThrow(_cursor, "sowingDate")
          val _cursorIndexOfHarvestDate: Int = getColumnIndexOrThrow(_cursor, "harvestDate")
          val _cursorIndexOfQuantityKg: Int = getColumnIndexOrThrow(_cursor, "quantityKg")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfClimateConditions: Int = getColumnIndexOrThrow(_cursor, "climateConditions")
          val _cursorIndexOfDestination: Int = getColumnIndexOrThrow(_cursor, "destination")
          val _cursorIndexOfShowProducerName: Int = getColumnIndexOrThrow(_cursor, "showProducerName")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfHarvestPhotoPath: Int = getColumnIndexOrThrow(_cursor, "harvestPhotoPath")
          val _cursorIndexOfHarvestedAt: Int = getColumnIndexOrThrow(_cursor, "harvestedAt")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          // The list is sized up front from the cursor's row count, so adding every row needs no
          // regrowth.
          val _result: MutableList<Lot> = ArrayList<Lot>(_cursor.getCount())
          // The cursor starts before the first row. This loop therefore visits each row once and
          // produces an empty list for an empty result.
          while (_cursor.moveToNext()) {
            val _item: Lot
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotCode: String
            _tmpLotCode = _cursor.getString(_cursorIndexOfLotCode)
            val _tmpParcelId: Int
            _tmpParcelId = _cursor.getInt(_cursorIndexOfParcelId)
            val _tmpParcelSyncId: String
            _tmpParcelSyncId = _cursor.getString(_cursorIndexOfParcelSyncId)
            val _tmpCreatedBy: Int
            _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpCrop: String
            _tmpCrop = _cursor.getString(_cursorIndexOfCrop)
            // Nullable columns are tested with isNull first. Without the check, a NULL quantityKg
            // read through getDouble would come back as 0.0 instead of null.
            val _tmpVariety: String?
            if (_cursor.isNull(_cursorIndexOfVariety)) {
              _tmpVariety = null
            } else {
              _tmpVariety = _cursor.getString(_cursorIndexOfVariety)
            }
            val _tmpSowingDate: String?
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmpSowingDate = null
            } else {
              _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate)
            }
            val _tmpHarvestDate: String?
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmpHarvestDate = null
            } else {
              _tmpHarvestDate = _cursor.getString(_cursorIndexOfHarvestDate)
            }
            val _tmpQuantityKg: Double?
            if (_cursor.isNull(_cursorIndexOfQuantityKg)) {
              _tmpQuantityKg = null
            } else {
              _tmpQuantityKg = _cursor.getDouble(_cursorIndexOfQuantityKg)
            }
            val _tmpStatus: String
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
            val _tmpClimateConditions: String?
            if (_cursor.isNull(_cursorIndexOfClimateConditions)) {
              _tmpClimateConditions = null
            } else {
              _tmpClimateConditions = _cursor.getString(_cursorIndexOfClimateConditions)
            }
            val _tmpDestination: String
            _tmpDestination = _cursor.getString(_cursorIndexOfDestination)
            val _tmpShowProducerName: Boolean
            val _tmp: Int
            // Any non-zero integer becomes true: a stored 1 reads as true and 0 as false.
            _tmp = _cursor.getInt(_cursorIndexOfShowProducerName)
            _tmpShowProducerName = _tmp != 0
            val _tmpIsActive: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp_1 != 0
            val _tmpHarvestPhotoPath: String?
            if (_cursor.isNull(_cursorIndexOfHarvestPhotoPath)) {
              _tmpHarvestPhotoPath = null
            } else {
              _tmpHarvestPhotoPath = _cursor.getString(_cursorIndexOfHarvestPhotoPath)
            }
            val _tmpHarvestedAt: String?
            if (_cursor.isNull(_cursorIndexOfHarvestedAt)) {
              _tmpHarvestedAt = null
            } else {
              _tmpHarvestedAt = _cursor.getString(_cursorIndexOfHarvestedAt)
            }
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            // Arguments are passed by position in Lot's constructor order. A new column needs both
            // a matching constructor slot and an entry here in the same place.
            _item = Lot(_tmpId,_tmpLotCode,_tmpParcelId,_tmpParcelSyncId,_tmpCreatedBy,_tmpSyncId,_tmpCrop,_tmpVariety,_tmpSowingDate,_tmpHarvestDate,_tmpQuantityKg,_tmpStatus,_tmpClimateConditions,_tmpDestination,_tmpShowProducerName,_tmpIsActive,_tmpHarvestPhotoPath,_tmpHarvestedAt,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // Runs even when reading throws, so the cursor is always closed and the pooled query
          // returned.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads rows the same way as getLotsByUser but filters on parcelId instead of createdBy. Only
   * rows with isActive = 1 are returned, newest createdAt first, and an empty list means nothing
   * matched.
   */
  public override suspend fun getLotsByParcel(parcelId: Int): List<Lot> {
    val _sql: String = "SELECT * FROM lots WHERE parcelId = ? AND isActive = 1 ORDER BY createdAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // parcelId fills the single placeholder and is bound as a 64-bit integer.
    _statement.bindLong(_argIndex, parcelId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Lot>> {
      public override fun call(): List<Lot> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Names are resolved to indexes before iterating, exactly as in getLotsByUser, so both
          // methods must change together when the table gains a column.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotCode: Int = getColumnIndexOrThrow(_cursor, "lotCode")
          val _cursorIndexOfParcelId: Int = getColumnIndexOrThrow(_cursor, "parcelId")
          val _cursorIndexOfParcelSyncId: Int = getColumnIndexOrThrow(_cursor, "parcelSyncId")
          val _cursorIndexOfCreatedBy: Int = getColumnIndexOrThrow(_cursor, "createdBy")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfCrop: Int = getColumnIndexOrThrow(_cursor, "crop")
          val _cursorIndexOfVariety: Int = getColumnIndexOrThrow(_cursor, "variety")
          val _cursorIndexOfSowingDate: Int = getColumnIndexOrThrow(_cursor, "sowingDate")
          val _cursorIndexOfHarvestDate: Int = getColumnIndexOrThrow(_cursor, "harvestDate")
          val _cursorIndexOfQuantityKg: Int = getColumnIndexOrThrow(_cursor, "quantityKg")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfClimateConditions: Int = getColumnIndexOrThrow(_cursor, "climateConditions")
          val _cursorIndexOfDestination: Int = getColumnIndexOrThrow(_cursor, "destination")
          val _cursorIndexOfShowProducerName: Int = getColumnIndexOrThrow(_cursor, "showProducerName")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfHarvestPhotoPath: Int = getColumnIndexOrThrow(_cursor, "harvestPhotoPath")
          val _cursorIndexOfHarvestedAt: Int = getColumnIndexOrThrow(_cursor, "harvestedAt")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: MutableList<Lot> = ArrayList<Lot>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Lot
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotCode: String
            _tmpLotCode = _cursor.getString(_cursorIndexOfLotCode)
            val _tmpParcelId: Int
            _tmpParcelId = _cursor.getInt(_cursorIndexOfParcelId)
            val _tmpParcelSyncId: String
            _tmpParcelSyncId = _cursor.getString(_cursorIndexOfParcelSyncId)
            val _tmpCreatedBy: Int
            _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpCrop: String
            _tmpCrop = _cursor.getString(_cursorIndexOfCrop)
            val _tmpVariety: String?
            if (_cursor.isNull(_cursorIndexOfVariety)) {
              _tmpVariety = null
            } else {
              _tmpVariety = _cursor.getString(_cursorIndexOfVariety)
            }
            val _tmpSowingDate: String?
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmpSowingDate = null
            } else {
              _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate)
            }
            val _tmpHarvestDate: String?
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmpHarvestDate = null
            } else {
              _tmpHarvestDate = _cursor.getString(_cursorIndexOfHarvestDate)
            }
            val _tmpQuantityKg: Double?
            if (_cursor.isNull(_cursorIndexOfQuantityKg)) {
              _tmpQuantityKg = null
            } else {
              _tmpQuantityKg = _cursor.getDouble(_cursorIndexOfQuantityKg)
            }
            val _tmpStatus: String
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
            val _tmpClimateConditions: String?
            if (_cursor.isNull(_cursorIndexOfClimateConditions)) {
              _tmpClimateConditions = null
            } else {
              _tmpClimateConditions = _cursor.getString(_cursorIndexOfClimateConditions)
            }
            val _tmpDestination: String
            _tmpDestination = _cursor.getString(_cursorIndexOfDestination)
            val _tmpShowProducerName: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfShowProducerName)
            _tmpShowProducerName = _tmp != 0
            val _tmpIsActive: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp_1 != 0
            val _tmpHarvestPhotoPath: String?
            if (_cursor.isNull(_cursorIndexOfHarvestPhotoPath)) {
              _tmpHarvestPhotoPath = null
            } else {
              _tmpHarvestPhotoPath = _cursor.getString(_cursorIndexOfHarvestPhotoPath)
            }
            val _tmpHarvestedAt: String?
            if (_cursor.isNull(_cursorIndexOfHarvestedAt)) {
              _tmpHarvestedAt = null
            } else {
              _tmpHarvestedAt = _cursor.getString(_cursorIndexOfHarvestedAt)
            }
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            // Same positional constructor call as in getLotsByUser; both must follow Lot's
            // parameter order.
            _item = Lot(_tmpId,_tmpLotCode,_tmpParcelId,_tmpParcelSyncId,_tmpCreatedBy,_tmpSyncId,_tmpCrop,_tmpVariety,_tmpSowingDate,_tmpHarvestDate,_tmpQuantityKg,_tmpStatus,_tmpClimateConditions,_tmpDestination,_tmpShowProducerName,_tmpIsActive,_tmpHarvestPhotoPath,_tmpHarvestedAt,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the one-argument query released whether or not mapping
          // succeeded.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Counts lots created by userId with isActive = 1. Rows with isActive 0 are not counted, so this
   * total matches the size of getLotsByUser's list for the same user.
   */
  public override suspend fun getLotCount(userId: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM lots WHERE createdBy = ? AND isActive = 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          // COUNT(*) yields one row even when nothing matches, and that row holds 0. The else
          // branch covers only a cursor with no row at all, which also yields 0.
          if (_cursor.moveToFirst()) {
            // The count is the only column, so index 0 is read directly without a name lookup.
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          // Closes the cursor and releases the pooled query even if reading the count throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every lot whose syncStatus is 'pending', including rows with isActive 0. There is no
   * ORDER BY, so the list order is whatever SQLite produces.
   */
  public override suspend fun getPendingSyncLots(): List<Lot> {
    // A row leaves this result once its syncStatus holds anything other than 'pending', for
    // example after markAsSynced sets it to 'synced' for that row's syncId.
    val _sql: String = "SELECT * FROM lots WHERE syncStatus = 'pending'"
    // The query text has no placeholders, so the pooled query is acquired with zero arguments and
    // nothing is bound.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Cancellation works as in the other reads: the signal lets a cancelled coroutine stop the
    // query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Lot>> {
      public override fun call(): List<Lot> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotCode: Int = getColumnIndexOrThrow(_cursor, "lotCode")
          val _cursorIndexOfParcelId: Int = getColumnIndexOrThrow(_cursor, "parcelId")
          val _cursorIndexOfParcelSyncId: Int = getColumnIndexOrThrow(_cursor, "parcelSyncId")
          val _cursorIndexOfCreatedBy: Int = getColumnIndexOrThrow(_cursor, "createdBy")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfCrop: Int = getColumnIndexOrThrow(_cursor, "crop")
          val _cursorIndexOfVariety: Int = getColumnIndexOrThrow(_cursor, "variety")
          val _cursorIndexOfSowingDate: Int = getColumnIndexOrThrow(_cursor, "sowingDate")
          val _cursorIndexOfHarvestDate: Int = getColumnIndexOrThrow(_cursor, "harvestDate")
          val _cursorIndexOfQuantityKg: Int = getColumnIndexOrThrow(_cursor, "quantityKg")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfClimateConditions: Int = getColumnIndexOrThrow(_cursor, "climateConditions")
          val _cursorIndexOfDestination: Int = getColumnIndexOrThrow(_cursor, "destination")
          val _cursorIndexOfShowProducerName: Int = getColumnIndexOrThrow(_cursor, "showProducerName")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfHarvestPhotoPath: Int = getColumnIndexOrThrow(_cursor, "harvestPhotoPath")
          val _cursorIndexOfHarvestedAt: Int = getColumnIndexOrThrow(_cursor, "harvestedAt")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          // Sized from the number of pending rows, which may be zero; an empty list is returned in
          // that case.
          val _result: MutableList<Lot> = ArrayList<Lot>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Lot
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotCode: String
            _tmpLotCode = _cursor.getString(_cursorIndexOfLotCode)
            val _tmpParcelId: Int
            _tmpParcelId = _cursor.getInt(_cursorIndexOfParcelId)
            val _tmpParcelSyncId: String
            _tmpParcelSyncId = _cursor.getString(_cursorIndexOfParcelSyncId)
            val _tmpCreatedBy: Int
            _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpCrop: String
            _tmpCrop = _cursor.getString(_cursorIndexOfCrop)
            val _tmpVariety: String?
            if (_cursor.isNull(_cursorIndexOfVariety)) {
              _tmpVariety = null
            } else {
              _tmpVariety = _cursor.getString(_cursorIndexOfVariety)
            }
            val _tmpSowingDate: String?
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmpSowingDate = null
            } else {
              _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate)
            }
            val _tmpHarvestDate: String?
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmpHarvestDate = null
            } else {
              _tmpHarvestDate = _cursor.getString(_cursorIndexOfHarvestDate)
            }
            val _tmpQuantityKg: Double?
            if (_cursor.isNull(_cursorIndexOfQuantityKg)) {
              _tmpQuantityKg = null
            } else {
              _tmpQuantityKg = _cursor.getDouble(_cursorIndexOfQuantityKg)
            }
            val _tmpStatus: String
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
            val _tmpClimateConditions: String?
            if (_cursor.isNull(_cursorIndexOfClimateConditions)) {
              _tmpClimateConditions = null
            } else {
              _tmpClimateConditions = _cursor.getString(_cursorIndexOfClimateConditions)
            }
            val _tmpDestination: String
            _tmpDestination = _cursor.getString(_cursorIndexOfDestination)
            val _tmpShowProducerName: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfShowProducerName)
            _tmpShowProducerName = _tmp != 0
            val _tmpIsActive: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive)
            // The isActive flag is still read back here, because this query does not filter on it
            // and callers may receive rows with isActive 0.
            _tmpIsActive = _tmp_1 != 0
            val _tmpHarvestPhotoPath: String?
            if (_cursor.isNull(_cursorIndexOfHarvestPhotoPath)) {
              _tmpHarvestPhotoPath = null
            } else {
              _tmpHarvestPhotoPath = _cursor.getString(_cursorIndexOfHarvestPhotoPath)
            }
            val _tmpHarvestedAt: String?
            if (_cursor.isNull(_cursorIndexOfHarvestedAt)) {
              _tmpHarvestedAt = null
            } else {
              _tmpHarvestedAt = _cursor.getString(_cursorIndexOfHarvestedAt)
            }
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            // Same positional mapping as the other list queries.
            _item = Lot(_tmpId,_tmpLotCode,_tmpParcelId,_tmpParcelSyncId,_tmpCreatedBy,_tmpSyncId,_tmpCrop,_tmpVariety,_tmpSowingDate,_tmpHarvestDate,_tmpQuantityKg,_tmpStatus,_tmpClimateConditions,_tmpDestination,_tmpShowProducerName,_tmpIsActive,_tmpHarvestPhotoPath,_tmpHarvestedAt,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // Cleanup happens in the same order as the other reads: the cursor is closed first, then
          // the query is released for reuse.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Looks up one lot by syncId whatever its isActive value and returns null when no row matches.
   * If several rows share a syncId, LIMIT 1 returns one of them, with no defined order among them.
   */
  public override suspend fun getLotBySyncId(syncId: String): Lot? {
    val _sql: String = "SELECT * FROM lots WHERE syncId = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // syncId is text, so it is bound with bindString rather than bindLong.
    _statement.bindString(_argIndex, syncId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Lot?> {
      public override fun call(): Lot? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotCode: Int = getColumnIndexOrThrow(_cursor, "lotCode")
          val _cursorIndexOfParcelId: Int = getColumnIndexOrThrow(_cursor, "parcelId")
          val _cursorIndexOfParcelSyncId: Int = getColumnIndexOrThrow(_cursor, "parcelSyncId")
          val _cursorIndexOfCreatedBy: Int = getColumnIndexOrThrow(_cursor, "createdBy")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfCrop: Int = getColumnIndexOrThrow(_cursor, "crop")
          val _cursorIndexOfVariety: Int = getColumnIndexOrThrow(_cursor, "variety")
          val _cursorIndexOfSowingDate: Int = getColumnIndexOrThrow(_cursor, "sowingDate")
          val _cursorIndexOfHarvestDate: Int = getColumnIndexOrThrow(_cursor, "harvestDate")
          val _cursorIndexOfQuantityKg: Int = getColumnIndexOrThrow(_cursor, "quantityKg")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfClimateConditions: Int = getColumnIndexOrThrow(_cursor, "climateConditions")
          val _cursorIndexOfDestination: Int = getColumnIndexOrThrow(_cursor, "destination")
          val _cursorIndexOfShowProducerName: Int = getColumnIndexOrThrow(_cursor, "showProducerName")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfHarvestPhotoPath: Int = getColumnIndexOrThrow(_cursor, "harvestPhotoPath")
          val _cursorIndexOfHarvestedAt: Int = getColumnIndexOrThrow(_cursor, "harvestedAt")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: Lot?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotCode: String
            _tmpLotCode = _cursor.getString(_cursorIndexOfLotCode)
            val _tmpParcelId: Int
            _tmpParcelId = _cursor.getInt(_cursorIndexOfParcelId)
            val _tmpParcelSyncId: String
            _tmpParcelSyncId = _cursor.getString(_cursorIndexOfParcelSyncId)
            val _tmpCreatedBy: Int
            _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpCrop: String
            _tmpCrop = _cursor.getString(_cursorIndexOfCrop)
            val _tmpVariety: String?
            if (_cursor.isNull(_cursorIndexOfVariety)) {
              _tmpVariety = null
            } else {
              _tmpVariety = _cursor.getString(_cursorIndexOfVariety)
            }
            val _tmpSowingDate: String?
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmpSowingDate = null
            } else {
              _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate)
            }
            val _tmpHarvestDate: String?
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmpHarvestDate = null
            } else {
              _tmpHarvestDate = _cursor.getString(_cursorIndexOfHarvestDate)
            }
            val _tmpQuantityKg: Double?
            if (_cursor.isNull(_cursorIndexOfQuantityKg)) {
              _tmpQuantityKg = null
            } else {
              _tmpQuantityKg = _cursor.getDouble(_cursorIndexOfQuantityKg)
            }
            val _tmpStatus: String
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
            val _tmpClimateConditions: String?
            if (_cursor.isNull(_cursorIndexOfClimateConditions)) {
              _tmpClimateConditions = null
            } else {
              _tmpClimateConditions = _cursor.getString(_cursorIndexOfClimateConditions)
            }
            val _tmpDestination: String
            _tmpDestination = _cursor.getString(_cursorIndexOfDestination)
            val _tmpShowProducerName: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfShowProducerName)
            _tmpShowProducerName = _tmp != 0
            val _tmpIsActive: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp_1 != 0
            val _tmpHarvestPhotoPath: String?
            if (_cursor.isNull(_cursorIndexOfHarvestPhotoPath)) {
              _tmpHarvestPhotoPath = null
            } else {
              _tmpHarvestPhotoPath = _cursor.getString(_cursorIndexOfHarvestPhotoPath)
            }
            val _tmpHarvestedAt: String?
            if (_cursor.isNull(_cursorIndexOfHarvestedAt)) {
              _tmpHarvestedAt = null
            } else {
              _tmpHarvestedAt = _cursor.getString(_cursorIndexOfHarvestedAt)
            }
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            // Only the first row is mapped; because of LIMIT 1, no loop is needed.
            _result = Lot(_tmpId,_tmpLotCode,_tmpParcelId,_tmpParcelSyncId,_tmpCreatedBy,_tmpSyncId,_tmpCrop,_tmpVariety,_tmpSowingDate,_tmpHarvestDate,_tmpQuantityKg,_tmpStatus,_tmpClimateConditions,_tmpDestination,_tmpShowProducerName,_tmpIsActive,_tmpHarvestPhotoPath,_tmpHarvestedAt,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed and the query released on both the found and not-found paths, and
          // when mapping throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Fetches one lot by id whatever its isActive value, so rows hidden from the list queries can
   * still be loaded here. Returns null when no row has that id.
   */
  public override suspend fun getById(id: Int): Lot? {
    val _sql: String = "SELECT * FROM lots WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // id is widened to Long for the integer placeholder.
    _statement.bindLong(_argIndex, id.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Lot?> {
      public override fun call(): Lot? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotCode: Int = getColumnIndexOrThrow(_cursor, "lotCode")
          val _cursorIndexOfParcelId: Int = getColumnIndexOrThrow(_cursor, "parcelId")
          val _cursorIndexOfParcelSyncId: Int = getColumnIndexOrThrow(_cursor, "parcelSyncId")
          val _cursorIndexOfCreatedBy: Int = getColumnIndexOrThrow(_cursor, "createdBy")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfCrop: Int = getColumnIndexOrThrow(_cursor, "crop")
          val _cursorIndexOfVariety: Int = getColumnIndexOrThrow(_cursor, "variety")
          val _cursorIndexOfSowingDate: Int = getColumnIndexOrThrow(_cursor, "sowingDate")
          val _cursorIndexOfHarvestDate: Int = getColumnIndexOrThrow(_cursor, "harvestDate")
          val _cursorIndexOfQuantityKg: Int = getColumnIndexOrThrow(_cursor, "quantityKg")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfClimateConditions: Int = getColumnIndexOrThrow(_cursor, "climateConditions")
          val _cursorIndexOfDestination: Int = getColumnIndexOrThrow(_cursor, "destination")
          val _cursorIndexOfShowProducerName: Int = getColumnIndexOrThrow(_cursor, "showProducerName")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfHarvestPhotoPath: Int = getColumnIndexOrThrow(_cursor, "harvestPhotoPath")
          val _cursorIndexOfHarvestedAt: Int = getColumnIndexOrThrow(_cursor, "harvestedAt")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: Lot?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotCode: String
            _tmpLotCode = _cursor.getString(_cursorIndexOfLotCode)
            val _tmpParcelId: Int
            _tmpParcelId = _cursor.getInt(_cursorIndexOfParcelId)
            val _tmpParcelSyncId: String
            _tmpParcelSyncId = _cursor.getString(_cursorIndexOfParcelSyncId)
            val _tmpCreatedBy: Int
            _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpCrop: String
            _tmpCrop = _cursor.getString(_cursorIndexOfCrop)
            val _tmpVariety: String?
            if (_cursor.isNull(_cursorIndexOfVariety)) {
              _tmpVariety = null
            } else {
              _tmpVariety = _cursor.getString(_cursorIndexOfVariety)
            }
            val _tmpSowingDate: String?
            if (_cursor.isNull(_cursorIndexOfSowingDate)) {
              _tmpSowingDate = null
            } else {
              _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate)
            }
            val _tmpHarvestDate: String?
            if (_cursor.isNull(_cursorIndexOfHarvestDate)) {
              _tmpHarvestDate = null
            } else {
              _tmpHarvestDate = _cursor.getString(_cursorIndexOfHarvestDate)
            }
            val _tmpQuantityKg: Double?
            if (_cursor.isNull(_cursorIndexOfQuantityKg)) {
              _tmpQuantityKg = null
            } else {
              _tmpQuantityKg = _cursor.getDouble(_cursorIndexOfQuantityKg)
            }
            val _tmpStatus: String
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
            val _tmpClimateConditions: String?
            if (_cursor.isNull(_cursorIndexOfClimateConditions)) {
              _tmpClimateConditions = null
            } else {
              _tmpClimateConditions = _cursor.getString(_cursorIndexOfClimateConditions)
            }
            val _tmpDestination: String
            _tmpDestination = _cursor.getString(_cursorIndexOfDestination)
            val _tmpShowProducerName: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfShowProducerName)
            _tmpShowProducerName = _tmp != 0
            val _tmpIsActive: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp_1 != 0
            val _tmpHarvestPhotoPath: String?
            if (_cursor.isNull(_cursorIndexOfHarvestPhotoPath)) {
              _tmpHarvestPhotoPath = null
            } else {
              _tmpHarvestPhotoPath = _cursor.getString(_cursorIndexOfHarvestPhotoPath)
            }
            val _tmpHarvestedAt: String?
            if (_cursor.isNull(_cursorIndexOfHarvestedAt)) {
              _tmpHarvestedAt = null
            } else {
              _tmpHarvestedAt = _cursor.getString(_cursorIndexOfHarvestedAt)
            }
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            // Builds the Lot from the single row with the same positional argument order used
            // everywhere else in this class.
            _result = Lot(_tmpId,_tmpLotCode,_tmpParcelId,_tmpParcelSyncId,_tmpCreatedBy,_tmpSyncId,_tmpCrop,_tmpVariety,_tmpSowingDate,_tmpHarvestDate,_tmpQuantityKg,_tmpStatus,_tmpClimateConditions,_tmpDestination,_tmpShowProducerName,_tmpIsActive,_tmpHarvestPhotoPath,_tmpHarvestedAt,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closes the cursor and returns the pooled query whether or not a row was found.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reports which type converter classes this DAO needs. The list is empty because every Lot field
   * is bound directly as a long, double or string value.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
