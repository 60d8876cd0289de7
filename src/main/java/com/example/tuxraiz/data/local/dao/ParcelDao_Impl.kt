/*
 * Stores and reads Parcel rows in the SQLite table parcels through Room, implementing ParcelDao.
 * The constructor builds four reusable writers: an insertion adapter, a deletion adapter, an
 * update adapter and a shared statement that sets syncStatus. The suspend write methods run these
 * inside an explicit transaction on Room's executor. The four suspend read methods bind their
 * arguments into a pooled RoomSQLiteQuery, run it off the caller's thread with a cancellation
 * signal, and map each cursor row back into a Parcel column by column. Column positions in the
 * bind methods must match the column lists in the SQL text, and the reader mappings must match
 * Parcel's constructor order.
 */
package com.example.tuxraiz.data.local.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.example.tuxraiz.data.local.entities.Parcel
import java.util.concurrent.Callable

/**
 * Holds one RoomDatabase and builds its statement objects once in init. They are then reused on
 * every call, so they are not rebuilt per operation.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ParcelDao_Impl(
  __db: RoomDatabase,
) : ParcelDao {
  /**
   * The database that every adapter, statement and query in this class runs against. It also
   * provides the transactions and the executor used by CoroutinesRoom.
   */
  private val __db: RoomDatabase

  /**
   * Binds all 17 columns of a Parcel and inserts it. A row that collides with an existing key or
   * unique constraint is skipped instead of raising an error.
   */
  private val __insertionAdapterOfParcel: EntityInsertionAdapter<Parcel>

  /**
   * Deletes by id alone: its bind reads just entity.id, so the other fields of the Parcel passed
   * in are never compared with the stored row.
   */
  private val __deletionAdapterOfParcel: EntityDeletionOrUpdateAdapter<Parcel>

  /**
   * Overwrites every column of the row whose id matches the Parcel's id. A Parcel whose id has no
   * stored row changes nothing.
   */
  private val __updateAdapterOfParcel: EntityDeletionOrUpdateAdapter<Parcel>

  /**
   * A single pooled statement used by markAsSynced. acquire and release must be paired around each
   * use so the statement can be handed out again.
   */
  private val __preparedStmtOfMarkAsSynced: SharedSQLiteStatement

  init {
    this.__db = __db
    // The 17 placeholders are filled by position in bind below. Adding a column means changing the
    // column list, the number of question marks and the bind indices together, or values land in
    // the wrong columns.
    this.__insertionAdapterOfParcel = object : EntityInsertionAdapter<Parcel>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `parcels` (`id`,`producerId`,`syncId`,`name`,`areaHectares`,`latitude`,`longitude`,`altitudeMeters`,`soilType`,`waterSource`,`climateZone`,`address`,`referenceText`,`isActive`,`createdAt`,`updatedAt`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Parcel) {
        // An id of 0 is bound as NULL so SQLite assigns the next one; inserting an id that
        // already exists hits the conflict rule above and is skipped.
        if (entity.id == 0) statement.bindNull(1) else statement.bindLong(1, entity.id.toLong())
        // producerId, syncId and name are bound without a null branch, because the Parcel
        // properties feeding them are non-null.
        statement.bindLong(2, entity.producerId.toLong())
        statement.bindString(3, entity.syncId)
        statement.bindString(4, entity.name)
        // Nullable columns follow one pattern. The value is copied to a local so the null check
        // and the bind see the same value. Then NULL is bound when it is absent and the value
        // otherwise, keeping SQL NULL distinct from 0 or an empty string.
        val _tmpAreaHectares: Double? = entity.areaHectares
        if (_tmpAreaHectares == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpAreaHectares)
        }
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpLongitude)
        }
        // altitudeMeters is an Int widened to Long for binding, so 2450 binds as 2450. A missing
        // altitude is stored as NULL, not 0.
        if (entity.altitudeMeters == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, entity.altitudeMeters.toLong())
        }
        val _tmpSoilType: String? = entity.soilType
        if (_tmpSoilType == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpSoilType)
        }
        val _tmpWaterSource: String? = entity.waterSource
        if (_tmpWaterSource == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpWaterSource)
        }
        val _tmpClimateZone: String? = entity.climateZone
        if (_tmpClimateZone == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpClimateZone)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpAddress)
        }
        val _tmpReferenceText: String? = entity.referenceText
        if (_tmpReferenceText == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpReferenceText)
        }
        // SQLite has no boolean type, so isActive is stored as integer 1 or 0. The readers turn
        // any non-zero value back into true.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(14, _tmp.toLong())
        // createdAt, updatedAt and syncStatus are stored as text exactly as given, with no format
        // check here. markAsSynced and getPendingSyncParcels compare syncStatus against literal
        // strings, so the spelling of its values matters.
        statement.bindString(15, entity.createdAt)
        statement.bindString(16, entity.updatedAt)
        statement.bindString(17, entity.syncStatus)
      }
    }
    this.__deletionAdapterOfParcel = object : EntityDeletionOrUpdateAdapter<Parcel>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `parcels` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Parcel) {
        // If no row has this id, the DELETE affects nothing and handle reports 0 instead of
        // failing.
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfParcel = object : EntityDeletionOrUpdateAdapter<Parcel>(__db) {
      // With UPDATE OR IGNORE, a change that would break a unique or other constraint is skipped
      // silently, and the count returned to update is then 0.
      protected override fun createQuery(): String =
          "UPDATE OR IGNORE `parcels` SET `id` = ?,`producerId` = ?,`syncId` = ?,`name` = ?,`areaHectares` = ?,`latitude` = ?,`longitude` = ?,`altitudeMeters` = ?,`soilType` = ?,`waterSource` = ?,`climateZone` = ?,`address` = ?,`referenceText` = ?,`isActive` = ?,`createdAt` = ?,`updatedAt` = ?,`syncStatus` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Parcel) {
        // Position 1 sets id to the Parcel's own id, and position 18 selects the row by that same
        // id, so the key never changes. For example, a Parcel with id 12 binds 12 at both
        // positions and rewrites row 12 in place.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.producerId.toLong())
        statement.bindString(3, entity.syncId)
        statement.bindString(4, entity.name)
        val _tmpAreaHectares: Double? = entity.areaHectares
        if (_tmpAreaHectares == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpAreaHectares)
        }
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpLongitude)
        }
        if (entity.altitudeMeters == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, entity.altitudeMeters.toLong())
        }
        val _tmpSoilType: String? = entity.soilType
        if (_tmpSoilType == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpSoilType)
        }
        val _tmpWaterSource: String? = entity.waterSource
        if (_tmpWaterSource == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpWaterSource)
        }
        val _tmpClimateZone: String? = entity.climateZone
        if (_tmpClimateZone == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpClimateZone)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpAddress)
        }
        val _tmpReferenceText: String? = entity.referenceText
        if (_tmpReferenceText == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpReferenceText)
        }
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(14, _tmp.toLong())
        statement.bindString(15, entity.createdAt)
        statement.bindString(16, entity.updatedAt)
        statement.bindString(17, entity.syncStatus)
        statement.bindLong(18, entity.id.toLong())
      }
    }
    // The target status is a literal in the SQL, so syncId is the only argument. Every row
    // carrying that syncId is marked, and the update count says how many.
    this.__preparedStmtOfMarkAsSynced = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE parcels SET syncStatus = 'synced' WHERE syncId = ?"
    }
  }

  /**
   * insertAndReturnId returns the new rowid, such as 42 for an auto-assigned id. It returns -1
   * when OR IGNORE skipped the row, so a caller can detect a duplicate by the negative result.
   */
  public override suspend fun insert(parcel: Parcel): Long = CoroutinesRoom.execute(__db, true,
      object : Callable<Long> {
    public override fun call(): Long {
      // setTransactionSuccessful is reached only if the adapter returns normally. If the adapter
      // throws, the transaction stays unmarked, and endTransaction in finally rolls it back before
      // the exception propagates. delete and update use the same pattern.
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfParcel.insertAndReturnId(parcel)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns how many rows were removed, which is 0 when no row has the Parcel's id.
   */
  public override suspend fun delete(parcel: Parcel): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      // _result starts at 0 and adds the affected-row count from handle, so a delete that matches
      // nothing returns 0.
      var _result: Int = 0
      __db.beginTransaction()
      try {
        _result += __deletionAdapterOfParcel.handle(parcel)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the count of rows rewritten. A result of 0 means either no row has the Parcel's id or
   * the OR IGNORE rule skipped the change, and the count alone does not say which.
   */
  public override suspend fun update(parcel: Parcel): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      var _result: Int = 0
      __db.beginTransaction()
      try {
        _result += __updateAdapterOfParcel.handle(parcel)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The syncId is bound before the transaction starts. The outer finally returns the shared
   * statement to its pool even when executeUpdateDelete or the transaction throws, so the next
   * caller can acquire it.
   */
  public override suspend fun markAsSynced(syncId: String): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      // acquire hands out the prepared statement. Argument index 1 is the single placeholder in
      // WHERE syncId = ?.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkAsSynced.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, syncId)
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns how many rows matched. Rows already set to synced still
          // match and are counted, because the WHERE clause tests only syncId.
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
   * Each id is bound twice because the SQL uses it once in the zero test and once in the
   * comparison. A zero argument switches its branch off. With producerId 5 and userId 0, it
   * returns active parcels whose producerId is 5. With producerId 0 and userId 7, it returns
   * active parcels whose producerId column is 7. If both are non-zero, rows matching either are
   * returned; if both are 0, the list is empty.
   */
  public override suspend fun getParcelsByProducer(producerId: Int, userId: Int): List<Parcel> {
    // Inactive rows are filtered out in SQL, and the rest come back sorted by name ascending.
    val _sql: String =
        "SELECT * FROM parcels WHERE ((? != 0 AND producerId = ?) OR (? != 0 AND producerId = ?)) AND isActive = 1 ORDER BY name ASC"
    // acquire borrows a pooled query object with room for 4 bound arguments. release in the
    // finally of call gives it back.
    val _statement: RoomSQLiteQuery = acquire(_sql, 4)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, producerId.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, producerId.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, userId.toLong())
    _argIndex = 4
    _statement.bindLong(_argIndex, userId.toLong())
    // The cancellation signal lets Room abort the running query when the calling coroutine is
    // cancelled. Passing false to execute runs the read without opening a transaction.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Parcel>>
        {
      public override fun call(): List<Parcel> {
        // Both the cursor and the statement are closed or returned in finally, so neither may be
        // kept or reused after call returns.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Every column index is resolved once before the loop, and a missing column throws here.
          // A renamed column therefore fails immediately instead of being read at a wrong index.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfProducerId: Int = getColumnIndexOrThrow(_cursor, "producerId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAreaHectares: Int = getColumnIndexOrThrow(_cursor,
              "areaHectares")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfAltitudeMeters: Int = getColumnIndexOrThrow(_cursor,
              "altitudeMeters")
          val _cursorIndexOfSoilType: Int = getColumnIndexOrThrow(_cursor, "soilType")
          val _cursorIndexOfWaterSource: Int = getColumnIndexOrThrow(_cursor,
              "waterSource")
          val _cursorIndexOfClimateZone: Int = getColumnIndexOrThrow(_cursor,
              "climateZone")
          val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_cursor, "address")
          val _cursorIndexOfReferenceText: Int = getColumnIndexOrThrow(_cursor,
              "referenceText")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          // The list is presized to the cursor's row count. With no rows, the loop never runs and
          // an empty list is returned, not null.
          val _result: MutableList<Parcel> = ArrayList<Parcel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Parcel
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpProducerId: Int
            _tmpProducerId = _cursor.getInt(_cursorIndexOfProducerId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAreaHectares: Double?
            if (_cursor.isNull(_cursorIndexOfAreaHectares)) {
              _tmpAreaHectares = null
            } else {
              _tmpAreaHectares = _cursor.getDouble(_cursorIndexOfAreaHectares)
            }
            val _tmpLatitude: Double?
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            }
            val _tmpLongitude: Double?
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            }
            val _tmpAltitudeMeters: Int?
            if (_cursor.isNull(_cursorIndexOfAltitudeMeters)) {
              _tmpAltitudeMeters = null
            } else {
              _tmpAltitudeMeters = _cursor.getInt(_cursorIndexOfAltitudeMeters)
            }
            val _tmpSoilType: String?
            if (_cursor.isNull(_cursorIndexOfSoilType)) {
              _tmpSoilType = null
            } else {
              _tmpSoilType = _cursor.getString(_cursorIndexOfSoilType)
            }
            val _tmpWaterSource: String?
            if (_cursor.isNull(_cursorIndexOfWaterSource)) {
              _tmpWaterSource = null
            } else {
              _tmpWaterSource = _cursor.getString(_cursorIndexOfWaterSource)
            }
            val _tmpClimateZone: String?
            if (_cursor.isNull(_cursorIndexOfClimateZone)) {
              _tmpClimateZone = null
            } else {
              _tmpClimateZone = _cursor.getString(_cursorIndexOfClimateZone)
            }
            val _tmpAddress: String?
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress)
            }
            val _tmpReferenceText: String?
            if (_cursor.isNull(_cursorIndexOfReferenceText)) {
              _tmpReferenceText = null
            } else {
              _tmpReferenceText = _cursor.getString(_cursorIndexOfReferenceText)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            // Any non-zero stored value becomes true: 1 and 2 both give true, and only 0 gives
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            // Values are passed by position in the order of Parcel's constructor. Swapping two
            // columns of the same type here would still compile but would mix up the fields.
            _item = Parcel(_tmpId,_tmpProducerId,_tmpSyncId,_tmpName,_tmpAreaHectares,_tmpLatitude,_tmpLongitude,_tmpAltitudeMeters,_tmpSoilType,_tmpWaterSource,_tmpClimateZone,_tmpAddress,_tmpReferenceText,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncStatus)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed before the statement is released back to Room's shared pool.
          // After release, the query object and its bound arguments may be handed to another
          // caller.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every row whose syncStatus is the literal pending, inactive rows included. The order
   * is not fixed, because the SQL has no ORDER BY. Rows that markAsSynced has set to synced drop
   * out of this list.
   */
  public override suspend fun getPendingSyncParcels(): List<Parcel> {
    val _sql: String = "SELECT * FROM parcels WHERE syncStatus = 'pending'"
    // Zero arguments are declared because the status value is written directly into the SQL.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Parcel>>
        {
      public override fun call(): List<Parcel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfProducerId: Int = getColumnIndexOrThrow(_cursor, "producerId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAreaHectares: Int = getColumnIndexOrThrow(_cursor,
              "areaHectares")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfAltitudeMeters: Int = getColumnIndexOrThrow(_cursor,
              "altitudeMeters")
          val _cursorIndexOfSoilType: Int = getColumnIndexOrThrow(_cursor, "soilType")
          val _cursorIndexOfWaterSource: Int = getColumnIndexOrThrow(_cursor,
              "waterSource")
          val _cursorIndexOfClimateZone: Int = getColumnIndexOrThrow(_cursor,
              "climateZone")
          val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_cursor, "address")
          val _cursorIndexOfReferenceText: Int = getColumnIndexOrThrow(_cursor,
              "referenceText")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          // The row mapping below repeats the one in getParcelsByProducer. A change to Parcel's
          // columns must be made in all four readers and in both write binders.
          val _result: MutableList<Parcel> = ArrayList<Parcel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Parcel
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpProducerId: Int
            _tmpProducerId = _cursor.getInt(_cursorIndexOfProducerId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAreaHectares: Double?
            if (_cursor.isNull(_cursorIndexOfAreaHectares)) {
              _tmpAreaHectares = null
            } else {
              _tmpAreaHectares = _cursor.getDouble(_cursorIndexOfAreaHectares)
            }
            val _tmpLatitude: Double?
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            }
            val _tmpLongitude: Double?
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            }
            val _tmpAltitudeMeters: Int?
            if (_cursor.isNull(_cursorIndexOfAltitudeMeters)) {
              _tmpAltitudeMeters = null
            } else {
              _tmpAltitudeMeters = _cursor.getInt(_cursorIndexOfAltitudeMeters)
            }
            val _tmpSoilType: String?
            if (_cursor.isNull(_cursorIndexOfSoilType)) {
              _tmpSoilType = null
            } else {
              _tmpSoilType = _cursor.getString(_cursorIndexOfSoilType)
            }
            val _tmpWaterSource: String?
            if (_cursor.isNull(_cursorIndexOfWaterSource)) {
              _tmpWaterSource = null
            } else {
              _tmpWaterSource = _cursor.getString(_cursorIndexOfWaterSource)
            }
            val _tmpClimateZone: String?
            if (_cursor.isNull(_cursorIndexOfClimateZone)) {
              _tmpClimateZone = null
            } else {
              _tmpClimateZone = _cursor.getString(_cursorIndexOfClimateZone)
            }
            val _tmpAddress: String?
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress)
            }
            val _tmpReferenceText: String?
            if (_cursor.isNull(_cursorIndexOfReferenceText)) {
              _tmpReferenceText = null
            } else {
              _tmpReferenceText = _cursor.getString(_cursorIndexOfReferenceText)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            _item = Parcel(_tmpId,_tmpProducerId,_tmpSyncId,_tmpName,_tmpAreaHectares,_tmpLatitude,_tmpLongitude,_tmpAltitudeMeters,_tmpSoilType,_tmpWaterSource,_tmpClimateZone,_tmpAddress,_tmpReferenceText,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncStatus)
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
   * LIMIT 1 means the cursor holds at most one row. moveToFirst returns false for an unknown
   * syncId, and the method then returns null instead of throwing. There is no isActive filter, so
   * inactive parcels are found too. If several rows share a syncId, the SQL does not define which
   * one comes back.
   */
  public override suspend fun getParcelBySyncId(syncId: String): Parcel? {
    val _sql: String = "SELECT * FROM parcels WHERE syncId = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, syncId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Parcel?> {
      public override fun call(): Parcel? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfProducerId: Int = getColumnIndexOrThrow(_cursor, "producerId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAreaHectares: Int = getColumnIndexOrThrow(_cursor,
              "areaHectares")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfAltitudeMeters: Int = getColumnIndexOrThrow(_cursor,
              "altitudeMeters")
          val _cursorIndexOfSoilType: Int = getColumnIndexOrThrow(_cursor, "soilType")
          val _cursorIndexOfWaterSource: Int = getColumnIndexOrThrow(_cursor,
              "waterSource")
          val _cursorIndexOfClimateZone: Int = getColumnIndexOrThrow(_cursor,
              "climateZone")
          val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_cursor, "address")
          val _cursorIndexOfReferenceText: Int = getColumnIndexOrThrow(_cursor,
              "referenceText")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _result: Parcel?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpProducerId: Int
            _tmpProducerId = _cursor.getInt(_cursorIndexOfProducerId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAreaHectares: Double?
            if (_cursor.isNull(_cursorIndexOfAreaHectares)) {
              _tmpAreaHectares = null
            } else {
              _tmpAreaHectares = _cursor.getDouble(_cursorIndexOfAreaHectares)
            }
            val _tmpLatitude: Double?
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            }
            val _tmpLongitude: Double?
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            }
            val _tmpAltitudeMeters: Int?
            if (_cursor.isNull(_cursorIndexOfAltitudeMeters)) {
              _tmpAltitudeMeters = null
            } else {
              _tmpAltitudeMeters = _cursor.getInt(_cursorIndexOfAltitudeMeters)
            }
            val _tmpSoilType: String?
            if (_cursor.isNull(_cursorIndexOfSoilType)) {
              _tmpSoilType = null
            } else {
              _tmpSoilType = _cursor.getString(_cursorIndexOfSoilType)
            }
            val _tmpWaterSource: String?
            if (_cursor.isNull(_cursorIndexOfWaterSource)) {
              _tmpWaterSource = null
            } else {
              _tmpWaterSource = _cursor.getString(_cursorIndexOfWaterSource)
            }
            val _tmpClimateZone: String?
            if (_cursor.isNull(_cursorIndexOfClimateZone)) {
              _tmpClimateZone = null
            } else {
              _tmpClimateZone = _cursor.getString(_cursorIndexOfClimateZone)
            }
            val _tmpAddress: String?
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress)
            }
            val _tmpReferenceText: String?
            if (_cursor.isNull(_cursorIndexOfReferenceText)) {
              _tmpReferenceText = null
            } else {
              _tmpReferenceText = _cursor.getString(_cursorIndexOfReferenceText)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            _result = Parcel(_tmpId,_tmpProducerId,_tmpSyncId,_tmpName,_tmpAreaHectares,_tmpLatitude,_tmpLongitude,_tmpAltitudeMeters,_tmpSoilType,_tmpWaterSource,_tmpClimateZone,_tmpAddress,_tmpReferenceText,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncStatus)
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
   * Looks up one row by id and returns null when none matches. Like getParcelBySyncId, it does not
   * filter on isActive, so deactivated parcels are still returned.
   */
  public override suspend fun getById(id: Int): Parcel? {
    val _sql: String = "SELECT * FROM parcels WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Parcel?> {
      public override fun call(): Parcel? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfProducerId: Int = getColumnIndexOrThrow(_cursor, "producerId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAreaHectares: Int = getColumnIndexOrThrow(_cursor,
              "areaHectares")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfAltitudeMeters: Int = getColumnIndexOrThrow(_cursor,
              "altitudeMeters")
          val _cursorIndexOfSoilType: Int = getColumnIndexOrThrow(_cursor, "soilType")
          val _cursorIndexOfWaterSource: Int = getColumnIndexOrThrow(_cursor,
              "waterSource")
          val _cursorIndexOfClimateZone: Int = getColumnIndexOrThrow(_cursor,
              "climateZone")
          val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_cursor, "address")
          val _cursorIndexOfReferenceText: Int = getColumnIndexOrThrow(_cursor,
              "referenceText")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _result: Parcel?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpProducerId: Int
            _tmpProducerId = _cursor.getInt(_cursorIndexOfProducerId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAreaHectares: Double?
            if (_cursor.isNull(_cursorIndexOfAreaHectares)) {
              _tmpAreaHectares = null
            } else {
              _tmpAreaHectares = _cursor.getDouble(_cursorIndexOfAreaHectares)
            }
            val _tmpLatitude: Double?
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            }
            val _tmpLongitude: Double?
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            }
            val _tmpAltitudeMeters: Int?
            if (_cursor.isNull(_cursorIndexOfAltitudeMeters)) {
              _tmpAltitudeMeters = null
            } else {
              _tmpAltitudeMeters = _cursor.getInt(_cursorIndexOfAltitudeMeters)
            }
            val _tmpSoilType: String?
            if (_cursor.isNull(_cursorIndexOfSoilType)) {
              _tmpSoilType = null
            } else {
              _tmpSoilType = _cursor.getString(_cursorIndexOfSoilType)
            }
            val _tmpWaterSource: String?
            if (_cursor.isNull(_cursorIndexOfWaterSource)) {
              _tmpWaterSource = null
            } else {
              _tmpWaterSource = _cursor.getString(_cursorIndexOfWaterSource)
            }
            val _tmpClimateZone: String?
            if (_cursor.isNull(_cursorIndexOfClimateZone)) {
              _tmpClimateZone = null
            } else {
              _tmpClimateZone = _cursor.getString(_cursorIndexOfClimateZone)
            }
            val _tmpAddress: String?
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress)
            }
            val _tmpReferenceText: String?
            if (_cursor.isNull(_cursorIndexOfReferenceText)) {
              _tmpReferenceText = null
            } else {
              _tmpReferenceText = _cursor.getString(_cursorIndexOfReferenceText)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            _result = Parcel(_tmpId,_tmpProducerId,_tmpSyncId,_tmpName,_tmpAreaHectares,_tmpLatitude,_tmpLongitude,_tmpAltitudeMeters,_tmpSoilType,_tmpWaterSource,_tmpClimateZone,_tmpAddress,_tmpReferenceText,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncStatus)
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
   * Tells Room which type converters this DAO needs. The list is empty because every Parcel field
   * maps straight to an SQLite integer, real or text column.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
