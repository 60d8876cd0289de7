/*
 * Stores and reads sales rows in the `lot_sales` SQLite table through Room, implementing the
 * `LotSaleDao` interface. The constructor builds the SQL for insert, delete, update and the
 * mark-as-synced update once; each suspend call then reuses those objects against the same
 * `RoomDatabase`. Writes run through `CoroutinesRoom.execute` inside an explicit begin/success/end
 * transaction, so a thrown exception rolls the change back. Reads acquire a pooled
 * `RoomSQLiteQuery`, bind arguments and map cursor rows to `LotSale` by column name, then close
 * the cursor and release the query. Sync support pairs `getPendingSyncSales`, which finds
 * 'pending' rows, with `markAsSynced`, which flips rows by `syncId`.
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
import com.example.tuxraiz.data.local.entities.LotSale
import java.util.concurrent.Callable

/**
 * Every statement object below is built once per instance and tied to the single database passed
 * in, so one instance should serve all calls for that database.
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "REDUNDANT_PROJECTION")
public class LotSaleDao_Impl(
  __db: RoomDatabase,
) : LotSaleDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database, and all
   * begin/end transaction calls are made on it.
   */
  private val __db: RoomDatabase

  /**
   * Writes a full row and hands back the new row id; `OR ABORT` makes a constraint violation throw
   * rather than silently replace or skip the row.
   */
  private val __insertionAdapterOfLotSale: EntityInsertionAdapter<LotSale>

  /**
   * Deletes by `id` alone, so every other field of the entity passed in is ignored.
   */
  private val __deletionAdapterOfLotSale: EntityDeletionOrUpdateAdapter<LotSale>

  /**
   * Rewrites every column of the row whose `id` matches the entity's `id`.
   */
  private val __updateAdapterOfLotSale: EntityDeletionOrUpdateAdapter<LotSale>

  /**
   * A single reusable statement for `markAsSynced`; callers must `acquire` it before binding and
   * `release` it afterwards so the next call can reuse it.
   */
  private val __preparedStmtOfMarkAsSynced: SharedSQLiteStatement

  /**
   * Fields are assigned before any method can run, and each adapter captures `__db` so its
   * compiled statement belongs to that database.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfLotSale = object : EntityInsertionAdapter<LotSale>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `lot_sales` (`id`,`lotId`,`lotSyncId`,`syncId`,`saleCode`,`clientName`,`clientType`,`quantityKg`,`pricePerKg`,`totalAmount`,`saleDate`,`destination`,`notes`,`syncStatus`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1–16 must follow the column order in createQuery. Nullable fields bind an
      // explicit NULL, because bindString and bindDouble take only non-null values.
      // An id of 0 is bound as NULL so SQLite assigns the next one.
      protected override fun bind(statement: SupportSQLiteStatement, entity: LotSale) {
        // Any nonzero id is written exactly as given instead of letting SQLite choose one, so
        // callers that copy an existing row must reset `id` to 0 to get a fresh one.
        if (entity.id == 0) statement.bindNull(1) else statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.lotId.toLong())
        statement.bindString(3, entity.lotSyncId)
        statement.bindString(4, entity.syncId)
        statement.bindString(5, entity.saleCode)
        val _tmpClientName: String? = entity.clientName
        if (_tmpClientName == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpClientName)
        }
        statement.bindString(7, entity.clientType)
        statement.bindDouble(8, entity.quantityKg)
        val _tmpPricePerKg: Double? = entity.pricePerKg
        if (_tmpPricePerKg == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpPricePerKg)
        }
        val _tmpTotalAmount: Double? = entity.totalAmount
        if (_tmpTotalAmount == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, _tmpTotalAmount)
        }
        statement.bindString(11, entity.saleDate)
        val _tmpDestination: String? = entity.destination
        if (_tmpDestination == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpDestination)
        }
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpNotes)
        }
        statement.bindString(14, entity.syncStatus)
        statement.bindString(15, entity.createdAt)
        statement.bindString(16, entity.updatedAt)
      }
    }
    // `handle` returns the number of rows deleted; an id with no matching row yields 0 and raises
    // no error.
    this.__deletionAdapterOfLotSale = object : EntityDeletionOrUpdateAdapter<LotSale>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `lot_sales` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: LotSale) {
        // No 0 check here, unlike insert: an entity that was never saved (id 0) deletes nothing
        // unless a row actually stores id 0.
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // `SET id = ?` and `WHERE id = ?` receive the same value, so the row keeps its key while all
    // 16 columns are overwritten, nullable ones with NULL when the entity field is null.
    this.__updateAdapterOfLotSale = object : EntityDeletionOrUpdateAdapter<LotSale>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `lot_sales` SET `id` = ?,`lotId` = ?,`lotSyncId` = ?,`syncId` = ?,`saleCode` = ?,`clientName` = ?,`clientType` = ?,`quantityKg` = ?,`pricePerKg` = ?,`totalAmount` = ?,`saleDate` = ?,`destination` = ?,`notes` = ?,`syncStatus` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: LotSale) {
        // Positions 1–16 follow the SET list in `createQuery`; reordering columns there without
        // changing these indexes would write values into the wrong columns.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.lotId.toLong())
        statement.bindString(3, entity.lotSyncId)
        statement.bindString(4, entity.syncId)
        statement.bindString(5, entity.saleCode)
        val _tmpClientName: String? = entity.clientName
        if (_tmpClientName == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpClientName)
        }
        statement.bindString(7, entity.clientType)
        statement.bindDouble(8, entity.quantityKg)
        val _tmpPricePerKg: Double? = entity.pricePerKg
        if (_tmpPricePerKg == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpPricePerKg)
        }
        val _tmpTotalAmount: Double? = entity.totalAmount
        if (_tmpTotalAmount == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, _tmpTotalAmount)
        }
        statement.bindString(11, entity.saleDate)
        val _tmpDestination: String? = entity.destination
        if (_tmpDestination == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpDestination)
        }
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpNotes)
        }
        statement.bindString(14, entity.syncStatus)
        statement.bindString(15, entity.createdAt)
        statement.bindString(16, entity.updatedAt)
        // Position 17 is the WHERE argument, selecting the row to change by its current id.
        statement.bindLong(17, entity.id.toLong())
      }
    }
    // The status value 'synced' is fixed in the SQL, so only `syncId` is bound; every row sharing
    // that `syncId` is updated, not just one.
    this.__preparedStmtOfMarkAsSynced = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE lot_sales SET syncStatus = 'synced' WHERE syncId = ?"
    }
  }

  /**
   * The `true` argument tells Room this block is a write transaction; `insertAndReturnId` returns
   * the row id SQLite assigned, e.g. the next free id when the entity's id was 0.
   */
  public override suspend fun insert(sale: LotSale): Long = CoroutinesRoom.execute(__db, true,
      object : Callable<Long> {
    public override fun call(): Long {
      // Commit happens only when `setTransactionSuccessful` runs; if the insert throws,
      // `endTransaction` in `finally` rolls back and the exception reaches the caller.
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfLotSale.insertAndReturnId(sale)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the count of deleted rows, so a caller can tell a missing row (0) from a removed one.
   */
  public override suspend fun delete(sale: LotSale): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      // `_total` accumulates `handle` results; with a single entity it equals that one call's row
      // count.
      var _total: Int = 0
      __db.beginTransaction()
      try {
        _total += __deletionAdapterOfLotSale.handle(sale)
        __db.setTransactionSuccessful()
        return _total
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the count of updated rows; 0 means no row had this id, and in that case nothing is
   * inserted.
   */
  public override suspend fun update(sale: LotSale): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      var _total: Int = 0
      __db.beginTransaction()
      try {
        // A constraint violation from `UPDATE OR ABORT` throws here, skipping the success mark so
        // the transaction rolls back.
        _total += __updateAdapterOfLotSale.handle(sale)
        __db.setTransactionSuccessful()
        return _total
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns how many rows matched `syncId`; rows already marked 'synced' still match and still
   * count, so a repeat call for the same id returns the same number.
   */
  public override suspend fun markAsSynced(syncId: String): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      // `acquire` lends out the shared statement; it must be given back through `release` in the
      // outer `finally` or later calls cannot reuse it.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkAsSynced.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, syncId)
      try {
        // The transaction sits inside the acquire/release block, so the statement is released only
        // after the transaction has committed or rolled back.
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkAsSynced.release(_stmt)
      }
    }
  })

  /**
   * Newest sales come first, sorted by `saleDate` and then by `createdAt` when dates tie; both are
   * text, so the sort is by characters, and only a fixed-width, year-first format sorts in time
   * order.
   */
  public override suspend fun getSalesByLot(lotId: Int): List<LotSale> {
    val _sql: String =
        "SELECT * FROM lot_sales WHERE lotId = ? ORDER BY saleDate DESC, createdAt DESC"
    // The `1` reserves one argument slot for `lotId`; the pooled query must be released, which the
    // `finally` inside `call` does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, lotId.toLong())
    // The signal lets cancellation of the calling coroutine abort the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // `false` runs this read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<LotSale>>
        {
      public override fun call(): List<LotSale> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are resolved by name once before the loop, so the column order returned by
          // `SELECT *` does not matter; a missing column throws here before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfSaleCode: Int = getColumnIndexOrThrow(_cursor, "saleCode")
          val _cursorIndexOfClientName: Int = getColumnIndexOrThrow(_cursor, "clientName")
          val _cursorIndexOfClientType: Int = getColumnIndexOrThrow(_cursor, "clientType")
          val _cursorIndexOfQuantityKg: Int = getColumnIndexOrThrow(_cursor, "quantityKg")
          val _cursorIndexOfPricePerKg: Int = getColumnIndexOrThrow(_cursor, "pricePerKg")
          val _cursorIndexOfTotalAmount: Int = getColumnIndexOrThrow(_cursor, "totalAmount")
          val _cursorIndexOfSaleDate: Int = getColumnIndexOrThrow(_cursor, "saleDate")
          val _cursorIndexOfDestination: Int = getColumnIndexOrThrow(_cursor, "destination")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          // The list is sized from the row count; a lot with no sales returns an empty list, never
          // null.
          val _result: MutableList<LotSale> = ArrayList<LotSale>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: LotSale
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpSaleCode: String
            _tmpSaleCode = _cursor.getString(_cursorIndexOfSaleCode)
            val _tmpClientName: String?
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName)
            }
            val _tmpClientType: String
            _tmpClientType = _cursor.getString(_cursorIndexOfClientType)
            val _tmpQuantityKg: Double
            _tmpQuantityKg = _cursor.getDouble(_cursorIndexOfQuantityKg)
            val _tmpPricePerKg: Double?
            if (_cursor.isNull(_cursorIndexOfPricePerKg)) {
              _tmpPricePerKg = null
            } else {
              _tmpPricePerKg = _cursor.getDouble(_cursorIndexOfPricePerKg)
            }
            val _tmpTotalAmount: Double?
            if (_cursor.isNull(_cursorIndexOfTotalAmount)) {
              _tmpTotalAmount = null
            } else {
              _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount)
            }
            val _tmpSaleDate: String
            _tmpSaleDate = _cursor.getString(_cursorIndexOfSaleDate)
            val _tmpDestination: String?
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination)
            }
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            // Arguments are passed by position, so their order must match the `LotSale`
            // constructor's parameter order exactly.
            _item = LotSale(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpSyncId,_tmpSaleCode,_tmpClientName,_tmpClientType,_tmpQuantityKg,_tmpPricePerKg,_tmpTotalAmount,_tmpSaleDate,_tmpDestination,_tmpNotes,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing the cursor before releasing the query frees the result set first; both run
          // whether mapping succeeds or throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * SUM over zero rows gives NULL, and COALESCE turns that into 0.0; sales of 12.5 and 7.5 kg give
   * 20.0, while a lot with no sales gives 0.0.
   */
  public override suspend fun getTotalSoldKg(lotId: Int): Double {
    val _sql: String = "SELECT COALESCE(SUM(quantityKg), 0.0) FROM lot_sales WHERE lotId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, lotId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Double> {
      public override fun call(): Double {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Double
          // An aggregate query returns one row even when nothing matches, so the 0.0 branch below
          // covers only an empty cursor.
          if (_cursor.moveToFirst()) {
            // Index 0 is the query's single unnamed result column.
            _result = _cursor.getDouble(0)
          } else {
            _result = 0.0
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The status value 'pending' is fixed in the SQL, so the query takes zero arguments; there is no
   * ORDER BY, so the order of rows is whatever SQLite returns.
   */
  public override suspend fun getPendingSyncSales(): List<LotSale> {
    val _sql: String = "SELECT * FROM lot_sales WHERE syncStatus = 'pending'"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<LotSale>>
        {
      public override fun call(): List<LotSale> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Same row mapping as `getSalesByLot`; adding or renaming a column means editing all
          // three readers here as well as both bind methods above.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfSaleCode: Int = getColumnIndexOrThrow(_cursor, "saleCode")
          val _cursorIndexOfClientName: Int = getColumnIndexOrThrow(_cursor, "clientName")
          val _cursorIndexOfClientType: Int = getColumnIndexOrThrow(_cursor, "clientType")
          val _cursorIndexOfQuantityKg: Int = getColumnIndexOrThrow(_cursor, "quantityKg")
          val _cursorIndexOfPricePerKg: Int = getColumnIndexOrThrow(_cursor, "pricePerKg")
          val _cursorIndexOfTotalAmount: Int = getColumnIndexOrThrow(_cursor, "totalAmount")
          val _cursorIndexOfSaleDate: Int = getColumnIndexOrThrow(_cursor, "saleDate")
          val _cursorIndexOfDestination: Int = getColumnIndexOrThrow(_cursor, "destination")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          // An empty list means no rows have status 'pending'.
          val _result: MutableList<LotSale> = ArrayList<LotSale>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: LotSale
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpSaleCode: String
            _tmpSaleCode = _cursor.getString(_cursorIndexOfSaleCode)
            val _tmpClientName: String?
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName)
            }
            val _tmpClientType: String
            _tmpClientType = _cursor.getString(_cursorIndexOfClientType)
            val _tmpQuantityKg: Double
            _tmpQuantityKg = _cursor.getDouble(_cursorIndexOfQuantityKg)
            val _tmpPricePerKg: Double?
            if (_cursor.isNull(_cursorIndexOfPricePerKg)) {
              _tmpPricePerKg = null
            } else {
              _tmpPricePerKg = _cursor.getDouble(_cursorIndexOfPricePerKg)
            }
            val _tmpTotalAmount: Double?
            if (_cursor.isNull(_cursorIndexOfTotalAmount)) {
              _tmpTotalAmount = null
            } else {
              _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount)
            }
            val _tmpSaleDate: String
            _tmpSaleDate = _cursor.getString(_cursorIndexOfSaleDate)
            val _tmpDestination: String?
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination)
            }
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            _item = LotSale(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpSyncId,_tmpSaleCode,_tmpClientName,_tmpClientType,_tmpQuantityKg,_tmpPricePerKg,_tmpTotalAmount,_tmpSaleDate,_tmpDestination,_tmpNotes,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns null when no row has this `syncId`; if several rows share it, `LIMIT 1` without ORDER
   * BY returns one of them with no fixed choice.
   */
  public override suspend fun getSaleBySyncId(syncId: String): LotSale? {
    val _sql: String = "SELECT * FROM lot_sales WHERE syncId = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, syncId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<LotSale?> {
      public override fun call(): LotSale? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfSaleCode: Int = getColumnIndexOrThrow(_cursor, "saleCode")
          val _cursorIndexOfClientName: Int = getColumnIndexOrThrow(_cursor, "clientName")
          val _cursorIndexOfClientType: Int = getColumnIndexOrThrow(_cursor, "clientType")
          val _cursorIndexOfQuantityKg: Int = getColumnIndexOrThrow(_cursor, "quantityKg")
          val _cursorIndexOfPricePerKg: Int = getColumnIndexOrThrow(_cursor, "pricePerKg")
          val _cursorIndexOfTotalAmount: Int = getColumnIndexOrThrow(_cursor, "totalAmount")
          val _cursorIndexOfSaleDate: Int = getColumnIndexOrThrow(_cursor, "saleDate")
          val _cursorIndexOfDestination: Int = getColumnIndexOrThrow(_cursor, "destination")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: LotSale?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpSaleCode: String
            _tmpSaleCode = _cursor.getString(_cursorIndexOfSaleCode)
            val _tmpClientName: String?
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName)
            }
            val _tmpClientType: String
            _tmpClientType = _cursor.getString(_cursorIndexOfClientType)
            val _tmpQuantityKg: Double
            _tmpQuantityKg = _cursor.getDouble(_cursorIndexOfQuantityKg)
            val _tmpPricePerKg: Double?
            if (_cursor.isNull(_cursorIndexOfPricePerKg)) {
              _tmpPricePerKg = null
            } else {
              _tmpPricePerKg = _cursor.getDouble(_cursorIndexOfPricePerKg)
            }
            val _tmpTotalAmount: Double?
            if (_cursor.isNull(_cursorIndexOfTotalAmount)) {
              _tmpTotalAmount = null
            } else {
              _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount)
            }
            val _tmpSaleDate: String
            _tmpSaleDate = _cursor.getString(_cursorIndexOfSaleDate)
            val _tmpDestination: String?
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination)
            }
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            _result = LotSale(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpSyncId,_tmpSaleCode,_tmpClientName,_tmpClientType,_tmpQuantityKg,_tmpPricePerKg,_tmpTotalAmount,_tmpSaleDate,_tmpDestination,_tmpNotes,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The list is empty because every `LotSale` field is bound and read directly as text, integer or
   * double, so no converter classes are needed.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
