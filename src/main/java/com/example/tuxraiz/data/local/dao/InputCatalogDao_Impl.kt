/*
 * Implements InputCatalogDao on top of a RoomDatabase, which every method uses. Both insert
 * methods share one insertion adapter and run inside a transaction, so a write either commits
 * fully or rolls back. Each read follows the same steps. It acquires a pooled RoomSQLiteQuery,
 * runs it through CoroutinesRoom.execute with a cancellation signal, and maps cursor columns by
 * name into InputCatalog objects. It then closes the cursor and releases the statement in a
 * finally block. The boolean isActive is stored as 1 or 0, which is what the `isActive = 1` filter
 * relies on.
 */
package com.example.tuxraiz.data.local.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.example.tuxraiz.data.local.entities.InputCatalog
import java.util.concurrent.Callable

@Suppress("ArrayInDataClass", "CAST_NEVER_SUCCEEDS", "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
class InputCatalogDao_Impl(
  __db: RoomDatabase,
) : InputCatalogDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert and insertAll. Its SQL is INSERT OR REPLACE, so a row
   * whose id already exists is deleted and written again rather than causing a conflict error.
   */
  private val __insertionAdapterOfInputCatalog: EntityInsertionAdapter<InputCatalog>
  init {
    this.__db = __db
    this.__insertionAdapterOfInputCatalog = object : EntityInsertionAdapter<InputCatalog>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `input_catalog` (`id`,`name`,`type`,`brand`,`unit`,`description`,`isActive`) VALUES (?,?,?,?,?,?,?)"

      // The positions 1 to 7 must match the column list in createQuery exactly. Swapping two bind
      // calls would store values in the wrong columns without any error.
      protected override fun bind(statement: SupportSQLiteStatement, entity: InputCatalog) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.type)
        // The nullable columns brand, unit and description get an explicit SQL NULL, because
        // bindString takes only a non-null string.
        val _tmpBrand: String? = entity.brand
        if (_tmpBrand == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpBrand)
        }
        val _tmpUnit: String? = entity.unit
        if (_tmpUnit == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpUnit)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpDescription)
        }
        // A true isActive becomes 1 and a false one becomes 0. The reads turn any non-zero value
        // back into true, and getAllActive filters on 1.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(7, _tmp.toLong())
      }
    }
  }

  /**
   * All items are written in one transaction, so if any insert throws, none of the list is kept.
   * The returned row ids follow the order of items. The `true` argument tells
   * CoroutinesRoom.execute that the block runs as a transaction.
   */
  public override suspend fun insertAll(items: List<InputCatalog>): List<Long> = CoroutinesRoom.execute(__db,
      true, object : Callable<List<Long>> {
    public override fun call(): List<Long> {
      __db.beginTransaction()
      try {
        val _result: List<Long> = __insertionAdapterOfInputCatalog.insertAndReturnIdsList(items)
        // Must come after the insert succeeds and before endTransaction. Without it,
        // endTransaction rolls the transaction back and discards the rows.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Writes one item and returns its row id. Because the adapter uses REPLACE, an item whose id
   * already exists overwrites that row instead of failing.
   */
  public override suspend fun insert(item: InputCatalog): Long = CoroutinesRoom.execute(__db,
      true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfInputCatalog.insertAndReturnId(item)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns only rows with isActive = 1, sorted by type and then by name. For example, rows (type
   * "b", name "x"), (type "a", name "z") and (type "a", name "y") come back as a/y, a/z, b/x. An
   * empty table gives an empty list.
   */
  public override suspend fun getAllActive(): List<InputCatalog> {
    val _sql: String = "SELECT * FROM input_catalog WHERE isActive = 1 ORDER BY type, name"
    // The statement comes from a shared pool and takes zero bound arguments. It must be released
    // after use, which the finally block does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Lets cancelling the calling coroutine abort the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<InputCatalog>> {
      public override fun call(): List<InputCatalog> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up once by column name, so the column order of SELECT * does not
          // matter. A missing column throws instead of reading the wrong field.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfBrand: Int = getColumnIndexOrThrow(_cursor, "brand")
          val _cursorIndexOfUnit: Int = getColumnIndexOrThrow(_cursor, "unit")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          // Sized to the cursor's row count so the list does not grow while it is filled.
          val _result: MutableList<InputCatalog> = ArrayList<InputCatalog>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: InputCatalog
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            // isNull is checked first so that a NULL column becomes a Kotlin null rather than
            // whatever getString would return.
            val _tmpBrand: String?
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand)
            }
            val _tmpUnit: String?
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
            }
            val _tmpDescription: String?
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            // Any non-zero integer counts as active, not only 1.
            _tmpIsActive = _tmp != 0
            _item = InputCatalog(_tmpId,_tmpName,_tmpType,_tmpBrand,_tmpUnit,_tmpDescription,_tmpIsActive)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the statement released even when mapping throws, so the
          // pooled statement is not leaked.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The id is bound to the single placeholder at index 1 before the query runs. LIMIT 1 stops the
   * search after the first match.
   */
  public override suspend fun getById(id: Int): InputCatalog? {
    val _sql: String = "SELECT * FROM input_catalog WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<InputCatalog?> {
      public override fun call(): InputCatalog? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfBrand: Int = getColumnIndexOrThrow(_cursor, "brand")
          val _cursorIndexOfUnit: Int = getColumnIndexOrThrow(_cursor, "unit")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _result: InputCatalog?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpBrand: String?
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand)
            }
            val _tmpUnit: String?
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
            }
            val _tmpDescription: String?
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            _result = InputCatalog(_tmpId,_tmpName,_tmpType,_tmpBrand,_tmpUnit,_tmpDescription,_tmpIsActive)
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
   * MAX over an empty table still returns one row, with NULL in column 0. The isNull check turns
   * that into null. For ids 3, 7 and 12 the result is 12.
   */
  public override suspend fun getMaxId(): Int? {
    val _sql: String = "SELECT MAX(id) FROM input_catalog"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            _result = _tmp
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
   * Returns an empty list, because every InputCatalog field is bound and read directly as an
   * integer or a string.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
