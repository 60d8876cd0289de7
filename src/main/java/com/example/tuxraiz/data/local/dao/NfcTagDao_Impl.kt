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
import com.example.tuxraiz.data.local.entities.NfcTag
import java.util.concurrent.Callable
import javax.`annotation`.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NfcTagDao_Impl(
  __db: RoomDatabase,
) : NfcTagDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfNfcTag: EntityInsertionAdapter<NfcTag>

  private val __updateAdapterOfNfcTag: EntityDeletionOrUpdateAdapter<NfcTag>

  private val __preparedStmtOfMarkAsSynced: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfNfcTag = object : EntityInsertionAdapter<NfcTag>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `nfc_tags` (`id`,`lotId`,`lotSyncId`,`syncId`,`tagUid`,`tagUrl`,`isActive`,`linkedAt`,`linkedBy`,`syncStatus`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: NfcTag) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.lotId.toLong())
        statement.bindString(3, entity.lotSyncId)
        statement.bindString(4, entity.syncId)
        statement.bindString(5, entity.tagUid)
        val _tmpTagUrl: String? = entity.tagUrl
        if (_tmpTagUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpTagUrl)
        }
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindString(8, entity.linkedAt)
        statement.bindLong(9, entity.linkedBy.toLong())
        statement.bindString(10, entity.syncStatus)
        statement.bindString(11, entity.createdAt)
        statement.bindString(12, entity.updatedAt)
      }
    }
    this.__updateAdapterOfNfcTag = object : EntityDeletionOrUpdateAdapter<NfcTag>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `nfc_tags` SET `id` = ?,`lotId` = ?,`lotSyncId` = ?,`syncId` = ?,`tagUid` = ?,`tagUrl` = ?,`isActive` = ?,`linkedAt` = ?,`linkedBy` = ?,`syncStatus` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: NfcTag) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.lotId.toLong())
        statement.bindString(3, entity.lotSyncId)
        statement.bindString(4, entity.syncId)
        statement.bindString(5, entity.tagUid)
        val _tmpTagUrl: String? = entity.tagUrl
        if (_tmpTagUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpTagUrl)
        }
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindString(8, entity.linkedAt)
        statement.bindLong(9, entity.linkedBy.toLong())
        statement.bindString(10, entity.syncStatus)
        statement.bindString(11, entity.createdAt)
        statement.bindString(12, entity.updatedAt)
        statement.bindLong(13, entity.id.toLong())
      }
    }
    this.__preparedStmtOfMarkAsSynced = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE nfc_tags SET syncStatus = 'synced' WHERE syncId = ?"
    }
  }

  public override suspend fun insert(tag: NfcTag): Long = CoroutinesRoom.execute(__db, true,
      object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfNfcTag.insertAndReturnId(tag)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun update(tag: NfcTag): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      var _total: Int = 0
      __db.beginTransaction()
      try {
        _total += __updateAdapterOfNfcTag.handle(tag)
        __db.setTransactionSuccessful()
        return _total
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun markAsSynced(syncId: String): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkAsSynced.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, syncId)
      try {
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

  public override suspend fun getTagsByUser(userId: Int): List<NfcTag> {
    val _sql: String = "SELECT * FROM nfc_tags WHERE linkedBy = ? ORDER BY linkedAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<NfcTag>> {
      public override fun call(): List<NfcTag> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfTagUid: Int = getColumnIndexOrThrow(_cursor, "tagUid")
          val _cursorIndexOfTagUrl: Int = getColumnIndexOrThrow(_cursor, "tagUrl")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfLinkedAt: Int = getColumnIndexOrThrow(_cursor, "linkedAt")
          val _cursorIndexOfLinkedBy: Int = getColumnIndexOrThrow(_cursor, "linkedBy")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: MutableList<NfcTag> = ArrayList<NfcTag>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: NfcTag
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpTagUid: String
            _tmpTagUid = _cursor.getString(_cursorIndexOfTagUid)
            val _tmpTagUrl: String?
            if (_cursor.isNull(_cursorIndexOfTagUrl)) {
              _tmpTagUrl = null
            } else {
              _tmpTagUrl = _cursor.getString(_cursorIndexOfTagUrl)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpLinkedAt: String
            _tmpLinkedAt = _cursor.getString(_cursorIndexOfLinkedAt)
            val _tmpLinkedBy: Int
            _tmpLinkedBy = _cursor.getInt(_cursorIndexOfLinkedBy)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            _item = NfcTag(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpSyncId,_tmpTagUid,_tmpTagUrl,_tmpIsActive,_tmpLinkedAt,_tmpLinkedBy,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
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

  public override suspend fun getTagByLot(lotId: Int): NfcTag? {
    val _sql: String = "SELECT * FROM nfc_tags WHERE lotId = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, lotId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<NfcTag?> {
      public override fun call(): NfcTag? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfTagUid: Int = getColumnIndexOrThrow(_cursor, "tagUid")
          val _cursorIndexOfTagUrl: Int = getColumnIndexOrThrow(_cursor, "tagUrl")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfLinkedAt: Int = getColumnIndexOrThrow(_cursor, "linkedAt")
          val _cursorIndexOfLinkedBy: Int = getColumnIndexOrThrow(_cursor, "linkedBy")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: NfcTag?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpTagUid: String
            _tmpTagUid = _cursor.getString(_cursorIndexOfTagUid)
            val _tmpTagUrl: String?
            if (_cursor.isNull(_cursorIndexOfTagUrl)) {
              _tmpTagUrl = null
            } else {
              _tmpTagUrl = _cursor.getString(_cursorIndexOfTagUrl)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpLinkedAt: String
            _tmpLinkedAt = _cursor.getString(_cursorIndexOfLinkedAt)
            val _tmpLinkedBy: Int
            _tmpLinkedBy = _cursor.getInt(_cursorIndexOfLinkedBy)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            _result = NfcTag(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpSyncId,_tmpTagUid,_tmpTagUrl,_tmpIsActive,_tmpLinkedAt,_tmpLinkedBy,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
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

  public override suspend fun getTagByUid(uid: String): NfcTag? {
    val _sql: String = "SELECT * FROM nfc_tags WHERE tagUid = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<NfcTag?> {
      public override fun call(): NfcTag? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfTagUid: Int = getColumnIndexOrThrow(_cursor, "tagUid")
          val _cursorIndexOfTagUrl: Int = getColumnIndexOrThrow(_cursor, "tagUrl")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfLinkedAt: Int = getColumnIndexOrThrow(_cursor, "linkedAt")
          val _cursorIndexOfLinkedBy: Int = getColumnIndexOrThrow(_cursor, "linkedBy")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: NfcTag?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpTagUid: String
            _tmpTagUid = _cursor.getString(_cursorIndexOfTagUid)
            val _tmpTagUrl: String?
            if (_cursor.isNull(_cursorIndexOfTagUrl)) {
              _tmpTagUrl = null
            } else {
              _tmpTagUrl = _cursor.getString(_cursorIndexOfTagUrl)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpLinkedAt: String
            _tmpLinkedAt = _cursor.getString(_cursorIndexOfLinkedAt)
            val _tmpLinkedBy: Int
            _tmpLinkedBy = _cursor.getInt(_cursorIndexOfLinkedBy)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            _result = NfcTag(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpSyncId,_tmpTagUid,_tmpTagUrl,_tmpIsActive,_tmpLinkedAt,_tmpLinkedBy,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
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

  public override suspend fun getPendingSyncTags(): List<NfcTag> {
    val _sql: String = "SELECT * FROM nfc_tags WHERE syncStatus = 'pending'"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<NfcTag>> {
      public override fun call(): List<NfcTag> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfTagUid: Int = getColumnIndexOrThrow(_cursor, "tagUid")
          val _cursorIndexOfTagUrl: Int = getColumnIndexOrThrow(_cursor, "tagUrl")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfLinkedAt: Int = getColumnIndexOrThrow(_cursor, "linkedAt")
          val _cursorIndexOfLinkedBy: Int = getColumnIndexOrThrow(_cursor, "linkedBy")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: MutableList<NfcTag> = ArrayList<NfcTag>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: NfcTag
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpTagUid: String
            _tmpTagUid = _cursor.getString(_cursorIndexOfTagUid)
            val _tmpTagUrl: String?
            if (_cursor.isNull(_cursorIndexOfTagUrl)) {
              _tmpTagUrl = null
            } else {
              _tmpTagUrl = _cursor.getString(_cursorIndexOfTagUrl)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpLinkedAt: String
            _tmpLinkedAt = _cursor.getString(_cursorIndexOfLinkedAt)
            val _tmpLinkedBy: Int
            _tmpLinkedBy = _cursor.getInt(_cursorIndexOfLinkedBy)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            _item = NfcTag(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpSyncId,_tmpTagUid,_tmpTagUrl,_tmpIsActive,_tmpLinkedAt,_tmpLinkedBy,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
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

  public override suspend fun getTagBySyncId(syncId: String): NfcTag? {
    val _sql: String = "SELECT * FROM nfc_tags WHERE syncId = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, syncId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<NfcTag?> {
      public override fun call(): NfcTag? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLotId: Int = getColumnIndexOrThrow(_cursor, "lotId")
          val _cursorIndexOfLotSyncId: Int = getColumnIndexOrThrow(_cursor, "lotSyncId")
          val _cursorIndexOfSyncId: Int = getColumnIndexOrThrow(_cursor, "syncId")
          val _cursorIndexOfTagUid: Int = getColumnIndexOrThrow(_cursor, "tagUid")
          val _cursorIndexOfTagUrl: Int = getColumnIndexOrThrow(_cursor, "tagUrl")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfLinkedAt: Int = getColumnIndexOrThrow(_cursor, "linkedAt")
          val _cursorIndexOfLinkedBy: Int = getColumnIndexOrThrow(_cursor, "linkedBy")
          val _cursorIndexOfSyncStatus: Int = getColumnIndexOrThrow(_cursor, "syncStatus")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: NfcTag?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpLotId: Int
            _tmpLotId = _cursor.getInt(_cursorIndexOfLotId)
            val _tmpLotSyncId: String
            _tmpLotSyncId = _cursor.getString(_cursorIndexOfLotSyncId)
            val _tmpSyncId: String
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId)
            val _tmpTagUid: String
            _tmpTagUid = _cursor.getString(_cursorIndexOfTagUid)
            val _tmpTagUrl: String?
            if (_cursor.isNull(_cursorIndexOfTagUrl)) {
              _tmpTagUrl = null
            } else {
              _tmpTagUrl = _cursor.getString(_cursorIndexOfTagUrl)
            }
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpLinkedAt: String
            _tmpLinkedAt = _cursor.getString(_cursorIndexOfLinkedAt)
            val _tmpLinkedBy: Int
            _tmpLinkedBy = _cursor.getInt(_cursorIndexOfLinkedBy)
            val _tmpSyncStatus: String
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: String
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            _result = NfcTag(_tmpId,_tmpLotId,_tmpLotSyncId,_tmpSyncId,_tmpTagUid,_tmpTagUrl,_tmpIsActive,_tmpLinkedAt,_tmpLinkedBy,_tmpSyncStatus,_tmpCreatedAt,_tmpUpdatedAt)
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

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
