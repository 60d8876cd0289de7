/*
 * Reads and writes rows of the lot_inputs table as LotInput objects, implementing LotInputDao on
 * top of a RoomDatabase. The write methods delegate to three helpers that the constructor builds
 * once: an insertion adapter, an update adapter and a shared prepared statement. Each write opens
 * and commits its own transaction. The read methods build and bind a pooled query on every call
 * and map each cursor row into a LotInput, column by column. Every method wraps its work in a
 * Callable and passes it to CoroutinesRoom.execute, so callers suspend until it finishes; the
 * boolean argument tells Room whether the block runs as a transaction.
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
import com.example.tuxraiz.data.local.entities.LotInput
import java.util.concurrent.Callable

/**
 * Instances take the database they serve. All statement helpers are tied to that database, so an
 * instance must not be shared across databases.
 */
@Suppress("ClassName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
class LotInputDao_Impl(
  __db: RoomDatabase,
) : LotInputDao {
  /**
   * Database that runs every query and transaction below; the helpers are built against this same
   * instance.
   */
  private val __db: RoomDatabase

  /**
   * Compiles the INSERT OR REPLACE statement once and binds one LotInput per call; used only by
   * insert.
   */
  private val __insertionAdapterOfLotInput: EntityInsertionAdapter<LotInput>

  /**
   * Binds a LotInput into an UPDATE keyed by id; handle returns how many rows changed.
   */
  private val __updateAdapterOfLotInput: EntityDeletionOrUpdateAdapter<LotInput>

  /**
   * Single compiled UPDATE that sets syncStatus to 'synced'. It must be acquired before each use
   * and released afterwards so later calls can reuse it.
   */
  private val __preparedStmtOfMarkAsSynced: SharedSQLiteStatement
  /**
   * Builds the helpers once per DAO, so their compiled statements are reused across calls rather
   * than rebuilt.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfLotInput = LotInputInsertionAdapter(__db)
    this.__updateAdapterOfLotInput = LotInputUpdateAdapter(__db)
    this.__preparedStmtOfMarkAsSynced = LotInputMarkSyncedStatement(__db)
  }

  /**
   * Returns the row id from insertAndReturnId. Because the adapter binds id through nullif(?, 0),
   * an input with id 0 leaves the key to the database. An input whose key already exists replaces
   * that row instead of failing.
   */
  public override suspend fun insert(input: LotInput): Long = CoroutinesRoom.execute(__db, true,
      object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfLotInput.insertAndReturnId(input)
        // Marks the transaction to commit; without this call, endTransaction rolls the insert
        // back.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        // Runs even when the insert throws, so the transaction is always closed and a failed
        // insert is rolled back.
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the number of rows changed, which is 0 when no row has input.id. A constraint conflict
   * throws, because the adapter uses UPDATE OR ABORT.
   */
  public override suspend fun update(input: LotInput): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      // Starts at 0 and adds the count from handle, so the result is exactly the adapter's row
      // count.
      var _total: Int = 0
      __db.beginTransaction()
      try {
        _total += __updateAdapterOfLotInput.handle(input)
        __db.setTransactionSuccessful()
        return _total
      } finally {
        // Always ends the transaction; if handle threw, setTransactionSuccessful was skipped and
        // the update is rolled back.
        __db.endTransaction()
      }
    }
  })

  /**
   * Sets syncStatus to 'synced' on every row whose syncId equals the argument and returns how many
   * rows matched. An unknown syncId changes nothing and returns 0.
   */
  public override suspend fun markAsSynced(syncId: String): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      // Takes the shared statement for exclusive use; the outer finally below hands it back even
      // if the update fails.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkAsSynced.acquire()
      var _argIndex: Int = 1
      // Fills the single placeholder in WHERE syncId = ?. Slots start at 1.
      _stmt.bindString(_argIndex, syncId)
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns the count of affected rows, which becomes the method's
          // result.
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Releases the statement after the transaction has ended, so the next markAsSynced call
        // can acquire it again.
        __preparedStmtOfMarkAsSynced.release(_stmt)
      }
    }
  })

  /**
   * Returns every input recorded for lotId, ordered by applicationDate descending. The ordering
   * compares stored text, so it follows the string format of the dates. An unknown lotId gives an
   * empty list.
   */
  public override suspend fun getInputsByLot(lotId: Int): List<LotInput> {
    val _sql: String = "SELECT * FROM lot_inputs WHERE lotId = ? ORDER BY applicationDate DESC"
    // Takes a pooled query with room for one argument; it is released in the finally below once
    // the cursor is read.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // lotId is widened to Long because bindLong is the only integer binder.
    _statement.bindLong(_argIndex, lotId.toLong())
    // Lets a cancelled coroutine cancel the running query rather than wait for it to finish.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<LotInput>>
        {
      public override fun call(): List<LotInput> {
        // Runs the bound query on the database and returns a cursor positioned before the first
        // row.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // here rather than producing a wrong mapping.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfInputId: Int = getColumnIndexOrThrow(_cursor, "inputId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfDoseQuantity: Int = getColumnIndexOrThrow(_cursor,
              "doseQuantity")
          val _cursorIndexOfDoseUnit: Int = getColumnIndexOrThrow(_cursor, "doseUnit")
          val _cursorIndexOfApplicationDate: Int = getColumnIndexOrThrow(_cursor,
              "applicationDate")
          val _cursorIndexOfApplicationMethod: Int = getColumnIndexOrThrow(_cursor,
              "applicationMethod")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfAppliedBy: Int = getColumnIndexOrThrow(_cursor, "appliedBy")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          // Pre-sized to the row count so the list does not grow while rows are added.
          val _result: MutableList<LotInput> = ArrayList<LotInput>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: LotInput
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpInputId: Int
            _tmpInputId = _cursor.getInt(_cursorIndexOfInputId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpDoseQuantity: Double?
            if (_cursor.isNull(_cursorIndexOfDoseQuantity)) {
              _tmpDoseQuantity = null
            } else {
              _tmpDoseQuantity = _cursor.getDouble(_cursorIndexOfDoseQuantity)
            }
            val _tmpDoseUnit: String?
            if (_cursor.isNull(_cursorIndexOfDoseUnit)) {
              _tmpDoseUnit = null
            } else {
              _tmpDoseUnit = _cursor.getString(_cursorIndexOfDoseUnit)
            }
            val _tmpApplicationDate: String
            _tmpApplicationDate = _cursor.getString(_cursorIndexOfApplicationDate)
            val _tmpApplicationMethod: String?
            if (_cursor.isNull(_cursorIndexOfApplicationMethod)) {
              _tmpApplicationMethod = null
            } else {
              _tmpApplicationMethod = _cursor.getString(_cursorIndexOfApplicationMethod)
            }
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
            val _tmpAppliedBy: Int
            _tmpAppliedBy = _cursor.getInt(_cursorIndexOfAppliedBy)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            // Arguments are positional, so their order must match LotInput's constructor
            // parameters exactly.
            _item = LotInput(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpInputId,_tmpSyncId,_tmpDoseQuantity,_tmpDoseUnit,_tmpApplicationDate,_tmpApplicationMethod,_tmpNotes,_tmpAppliedBy,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closes the cursor and returns the query to the pool even when mapping throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every row whose syncStatus is the literal 'pending', with no ORDER BY, so the row
   * order is whatever SQLite yields. If nothing is pending, the list is empty.
   */
  public override suspend fun getPendingSyncInputs(): List<LotInput> {
    val _sql: String = "SELECT * FROM lot_inputs WHERE syncStatus = 'pending'"
    // Zero argument slots, because the status is written into the SQL rather than bound.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<LotInput>>
        {
      public override fun call(): List<LotInput> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfInputId: Int = getColumnIndexOrThrow(_cursor, "inputId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfDoseQuantity: Int = getColumnIndexOrThrow(_cursor,
              "doseQuantity")
          val _cursorIndexOfDoseUnit: Int = getColumnIndexOrThrow(_cursor, "doseUnit")
          val _cursorIndexOfApplicationDate: Int = getColumnIndexOrThrow(_cursor,
              "applicationDate")
          val _cursorIndexOfApplicationMethod: Int = getColumnIndexOrThrow(_cursor,
              "applicationMethod")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfAppliedBy: Int = getColumnIndexOrThrow(_cursor, "appliedBy")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          // Mapping below is the same as in getInputsByLot; a column added to LotInput must be
          // handled in all three read methods.
          val _result: MutableList<LotInput> = ArrayList<LotInput>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: LotInput
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpInputId: Int
            _tmpInputId = _cursor.getInt(_cursorIndexOfInputId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpDoseQuantity: Double?
            if (_cursor.isNull(_cursorIndexOfDoseQuantity)) {
              _tmpDoseQuantity = null
            } else {
              _tmpDoseQuantity = _cursor.getDouble(_cursorIndexOfDoseQuantity)
            }
            val _tmpDoseUnit: String?
            if (_cursor.isNull(_cursorIndexOfDoseUnit)) {
              _tmpDoseUnit = null
            } else {
              _tmpDoseUnit = _cursor.getString(_cursorIndexOfDoseUnit)
            }
            val _tmpApplicationDate: String
            _tmpApplicationDate = _cursor.getString(_cursorIndexOfApplicationDate)
            val _tmpApplicationMethod: String?
            if (_cursor.isNull(_cursorIndexOfApplicationMethod)) {
              _tmpApplicationMethod = null
            } else {
              _tmpApplicationMethod = _cursor.getString(_cursorIndexOfApplicationMethod)
            }
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
            val _tmpAppliedBy: Int
            _tmpAppliedBy = _cursor.getInt(_cursorIndexOfAppliedBy)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            _item = LotInput(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpInputId,_tmpSyncId,_tmpDoseQuantity,_tmpDoseUnit,_tmpApplicationDate,_tmpApplicationMethod,_tmpNotes,_tmpAppliedBy,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // Cleanup matches the other reads: the cursor is closed and the query released even if
          // an exception occurs.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Looks up one input by syncId and returns null when no row matches. LIMIT 1 means that if
   * several rows share a syncId, only one of them is returned.
   */
  public override suspend fun getBySyncId(syncId: String): LotInput? {
    val _sql: String = "SELECT * FROM lot_inputs WHERE syncId = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Binds the syncId into the only placeholder, at slot 1.
    _statement.bindString(_argIndex, syncId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<LotInput?> {
      public override fun call(): LotInput? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfInputId: Int = getColumnIndexOrThrow(_cursor, "inputId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfDoseQuantity: Int = getColumnIndexOrThrow(_cursor,
              "doseQuantity")
          val _cursorIndexOfDoseUnit: Int = getColumnIndexOrThrow(_cursor, "doseUnit")
          val _cursorIndexOfApplicationDate: Int = getColumnIndexOrThrow(_cursor,
              "applicationDate")
          val _cursorIndexOfApplicationMethod: Int = getColumnIndexOrThrow(_cursor,
              "applicationMethod")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfAppliedBy: Int = getColumnIndexOrThrow(_cursor, "appliedBy")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: LotInput?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpInputId: Int
            _tmpInputId = _cursor.getInt(_cursorIndexOfInputId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpDoseQuantity: Double?
            if (_cursor.isNull(_cursorIndexOfDoseQuantity)) {
              _tmpDoseQuantity = null
            } else {
              _tmpDoseQuantity = _cursor.getDouble(_cursorIndexOfDoseQuantity)
            }
            val _tmpDoseUnit: String?
            if (_cursor.isNull(_cursorIndexOfDoseUnit)) {
              _tmpDoseUnit = null
            } else {
              _tmpDoseUnit = _cursor.getString(_cursorIndexOfDoseUnit)
            }
            val _tmpApplicationDate: String
            _tmpApplicationDate = _cursor.getString(_cursorIndexOfApplicationDate)
            val _tmpApplicationMethod: String?
            if (_cursor.isNull(_cursorIndexOfApplicationMethod)) {
              _tmpApplicationMethod = null
            } else {
              _tmpApplicationMethod = _cursor.getString(_cursorIndexOfApplicationMethod)
            }
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
            val _tmpAppliedBy: Int
            _tmpAppliedBy = _cursor.getInt(_cursorIndexOfAppliedBy)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            // Built from the first row only; any further rows are never read.
            _result = LotInput(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpInputId,_tmpSyncId,_tmpDoseQuantity,_tmpDoseUnit,_tmpApplicationDate,_tmpApplicationMethod,_tmpNotes,_tmpAppliedBy,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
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
   * Reports the type converters this DAO needs. The list is empty because every LotInput field is
   * read and written as a plain Int, Double or String.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
