package com.example.tuxraiz.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import javax.`annotation`.processing.Generated

import com.example.tuxraiz.data.local.dao.InputCatalogDao
import com.example.tuxraiz.data.local.dao.InputCatalogDao_Impl
import com.example.tuxraiz.data.local.dao.LotDao
import com.example.tuxraiz.data.local.dao.LotDao_Impl
import com.example.tuxraiz.data.local.dao.LotInputDao
import com.example.tuxraiz.data.local.dao.LotInputDao_Impl
import com.example.tuxraiz.data.local.dao.LotSaleDao
import com.example.tuxraiz.data.local.dao.LotSaleDao_Impl
import com.example.tuxraiz.data.local.dao.NfcTagDao
import com.example.tuxraiz.data.local.dao.NfcTagDao_Impl
import com.example.tuxraiz.data.local.dao.ParcelDao
import com.example.tuxraiz.data.local.dao.ParcelDao_Impl

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _parcelDao: Lazy<ParcelDao> = lazy {
    ParcelDao_Impl(this)
  }

  private val _lotDao: Lazy<LotDao> = lazy {
    LotDao_Impl(this)
  }

  private val _nfcTagDao: Lazy<NfcTagDao> = lazy {
    NfcTagDao_Impl(this)
  }

  private val _inputCatalogDao: Lazy<InputCatalogDao> = lazy {
    InputCatalogDao_Impl(this)
  }

  private val _lotInputDao: Lazy<LotInputDao> = lazy {
    LotInputDao_Impl(this)
  }

  private val _lotSaleDao: Lazy<LotSaleDao> = lazy {
    LotSaleDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(7) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `syncId` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `role` TEXT NOT NULL, `avatarPath` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `producers` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `syncId` TEXT NOT NULL, `businessName` TEXT NOT NULL, `rfc` TEXT, `senasicaNumber` TEXT, `address` TEXT, `municipality` TEXT, `state` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `parcels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `producerId` INTEGER NOT NULL, `syncId` TEXT NOT NULL, `name` TEXT NOT NULL, `areaHectares` REAL, `latitude` REAL, `longitude` REAL, `altitudeMeters` INTEGER, `soilType` TEXT, `waterSource` TEXT, `climateZone` TEXT, `address` TEXT, `referenceText` TEXT, `isActive` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncStatus` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `lots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lotCode` TEXT NOT NULL, `parcelId` INTEGER NOT NULL, `parcelSyncId` TEXT NOT NULL, `createdBy` INTEGER NOT NULL, `syncId` TEXT NOT NULL, `crop` TEXT NOT NULL, `variety` TEXT, `sowingDate` TEXT, `harvestDate` TEXT, `quantityKg` REAL, `status` TEXT NOT NULL, `climateConditions` TEXT, `destination` TEXT NOT NULL, `showProducerName` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `harvestPhotoPath` TEXT, `harvestedAt` TEXT, `syncStatus` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, FOREIGN KEY(`parcelId`) REFERENCES `parcels`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lots_parcelId` ON `lots` (`parcelId`)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lots_syncId` ON `lots` (`syncId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `nfc_tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lotId` INTEGER NOT NULL, `lotSyncId` TEXT NOT NULL, `syncId` TEXT NOT NULL, `tagUid` TEXT NOT NULL, `tagUrl` TEXT, `isActive` INTEGER NOT NULL, `linkedAt` TEXT NOT NULL, `linkedBy` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, FOREIGN KEY(`lotId`) REFERENCES `lots`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_nfc_tags_lotId` ON `nfc_tags` (`lotId`)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_nfc_tags_syncId` ON `nfc_tags` (`syncId`)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_nfc_tags_tagUid` ON `nfc_tags` (`tagUid`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `input_catalog` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `brand` TEXT, `unit` TEXT, `description` TEXT, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `lot_inputs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lotId` INTEGER NOT NULL, `lotSyncId` TEXT NOT NULL, `inputId` INTEGER NOT NULL, `syncId` TEXT NOT NULL, `doseQuantity` REAL, `doseUnit` TEXT, `applicationDate` TEXT NOT NULL, `applicationMethod` TEXT, `notes` TEXT, `appliedBy` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, FOREIGN KEY(`lotId`) REFERENCES `lots`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lot_inputs_lotId` ON `lot_inputs` (`lotId`)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lot_inputs_syncId` ON `lot_inputs` (`syncId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `lot_sales` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lotId` INTEGER NOT NULL, `lotSyncId` TEXT NOT NULL, `syncId` TEXT NOT NULL, `saleCode` TEXT NOT NULL, `clientName` TEXT, `clientType` TEXT NOT NULL, `quantityKg` REAL NOT NULL, `pricePerKg` REAL, `totalAmount` REAL, `saleDate` TEXT NOT NULL, `destination` TEXT, `notes` TEXT, `syncStatus` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, FOREIGN KEY(`lotId`) REFERENCES `lots`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lot_sales_lotId` ON `lot_sales` (`lotId`)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lot_sales_syncId` ON `lot_sales` (`syncId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ce7108c00f22ecb9bcc08c7b2387221')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `users`")
        db.execSQL("DROP TABLE IF EXISTS `producers`")
        db.execSQL("DROP TABLE IF EXISTS `parcels`")
        db.execSQL("DROP TABLE IF EXISTS `lots`")
        db.execSQL("DROP TABLE IF EXISTS `nfc_tags`")
        db.execSQL("DROP TABLE IF EXISTS `input_catalog`")
        db.execSQL("DROP TABLE IF EXISTS `lot_inputs`")
        db.execSQL("DROP TABLE IF EXISTS `lot_sales`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsUsers: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsUsers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("syncId", TableInfo.Column("syncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("avatarPath", TableInfo.Column("avatarPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUsers: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        val _existingUsers: TableInfo = read(db, "users")
        if (!_infoUsers.equals(_existingUsers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |users(com.example.tuxraiz.data.local.entities.User).
              | Expected:
              |""".trimMargin() + _infoUsers + """
              |
              | Found:
              |""".trimMargin() + _existingUsers)
        }
        val _columnsProducers: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsProducers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducers.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducers.put("syncId", TableInfo.Column("syncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducers.put("businessName", TableInfo.Column("businessName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducers.put("rfc", TableInfo.Column("rfc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducers.put("senasicaNumber", TableInfo.Column("senasicaNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducers.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducers.put("municipality", TableInfo.Column("municipality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProducers.put("state", TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProducers: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesProducers: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoProducers: TableInfo = TableInfo("producers", _columnsProducers, _foreignKeysProducers, _indicesProducers)
        val _existingProducers: TableInfo = read(db, "producers")
        if (!_infoProducers.equals(_existingProducers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |producers(com.example.tuxraiz.data.local.entities.Producer).
              | Expected:
              |""".trimMargin() + _infoProducers + """
              |
              | Found:
              |""".trimMargin() + _existingProducers)
        }
        val _columnsParcels: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        _columnsParcels.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("producerId", TableInfo.Column("producerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("syncId", TableInfo.Column("syncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("areaHectares", TableInfo.Column("areaHectares", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("altitudeMeters", TableInfo.Column("altitudeMeters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("soilType", TableInfo.Column("soilType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("waterSource", TableInfo.Column("waterSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("climateZone", TableInfo.Column("climateZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("referenceText", TableInfo.Column("referenceText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParcels.put("syncStatus", TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysParcels: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesParcels: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoParcels: TableInfo = TableInfo("parcels", _columnsParcels, _foreignKeysParcels, _indicesParcels)
        val _existingParcels: TableInfo = read(db, "parcels")
        if (!_infoParcels.equals(_existingParcels)) {
          return RoomOpenHelper.ValidationResult(false, """
              |parcels(com.example.tuxraiz.data.local.entities.Parcel).
              | Expected:
              |""".trimMargin() + _infoParcels + """
              |
              | Found:
              |""".trimMargin() + _existingParcels)
        }
        val _columnsLots: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(21)
        _columnsLots.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("lotCode", TableInfo.Column("lotCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("parcelId", TableInfo.Column("parcelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("parcelSyncId", TableInfo.Column("parcelSyncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("createdBy", TableInfo.Column("createdBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("syncId", TableInfo.Column("syncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("crop", TableInfo.Column("crop", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("variety", TableInfo.Column("variety", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("sowingDate", TableInfo.Column("sowingDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("harvestDate", TableInfo.Column("harvestDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("quantityKg", TableInfo.Column("quantityKg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("climateConditions", TableInfo.Column("climateConditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("destination", TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("showProducerName", TableInfo.Column("showProducerName", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("harvestPhotoPath", TableInfo.Column("harvestPhotoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("harvestedAt", TableInfo.Column("harvestedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("syncStatus", TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLots.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLots: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysLots.add(TableInfo.ForeignKey("parcels", "RESTRICT", "NO ACTION", listOf("parcelId"), listOf("id")))
        val _indicesLots: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesLots.add(TableInfo.Index("index_lots_parcelId", false, listOf("parcelId"), listOf("ASC")))
        _indicesLots.add(TableInfo.Index("index_lots_syncId", true, listOf("syncId"), listOf("ASC")))
        val _infoLots: TableInfo = TableInfo("lots", _columnsLots, _foreignKeysLots, _indicesLots)
        val _existingLots: TableInfo = read(db, "lots")
        if (!_infoLots.equals(_existingLots)) {
          return RoomOpenHelper.ValidationResult(false, """
              |lots(com.example.tuxraiz.data.local.entities.Lot).
              | Expected:
              |""".trimMargin() + _infoLots + """
              |
              | Found:
              |""".trimMargin() + _existingLots)
        }
        val _columnsNfcTags: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsNfcTags.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("lotId", TableInfo.Column("lotId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("lotSyncId", TableInfo.Column("lotSyncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("syncId", TableInfo.Column("syncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("tagUid", TableInfo.Column("tagUid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("tagUrl", TableInfo.Column("tagUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("linkedAt", TableInfo.Column("linkedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("linkedBy", TableInfo.Column("linkedBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("syncStatus", TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNfcTags.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNfcTags: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysNfcTags.add(TableInfo.ForeignKey("lots", "RESTRICT", "NO ACTION", listOf("lotId"), listOf("id")))
        val _indicesNfcTags: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(3)
        _indicesNfcTags.add(TableInfo.Index("index_nfc_tags_lotId", false, listOf("lotId"), listOf("ASC")))
        _indicesNfcTags.add(TableInfo.Index("index_nfc_tags_syncId", true, listOf("syncId"), listOf("ASC")))
        _indicesNfcTags.add(TableInfo.Index("index_nfc_tags_tagUid", true, listOf("tagUid"), listOf("ASC")))
        val _infoNfcTags: TableInfo = TableInfo("nfc_tags", _columnsNfcTags, _foreignKeysNfcTags, _indicesNfcTags)
        val _existingNfcTags: TableInfo = read(db, "nfc_tags")
        if (!_infoNfcTags.equals(_existingNfcTags)) {
          return RoomOpenHelper.ValidationResult(false, """
              |nfc_tags(com.example.tuxraiz.data.local.entities.NfcTag).
              | Expected:
              |""".trimMargin() + _infoNfcTags + """
              |
              | Found:
              |""".trimMargin() + _existingNfcTags)
        }
        val _columnsInputCatalog: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsInputCatalog.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInputCatalog.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInputCatalog.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInputCatalog.put("brand", TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInputCatalog.put("unit", TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInputCatalog.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInputCatalog.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInputCatalog: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInputCatalog: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoInputCatalog: TableInfo = TableInfo("input_catalog", _columnsInputCatalog, _foreignKeysInputCatalog, _indicesInputCatalog)
        val _existingInputCatalog: TableInfo = read(db, "input_catalog")
        if (!_infoInputCatalog.equals(_existingInputCatalog)) {
          return RoomOpenHelper.ValidationResult(false, """
              |input_catalog(com.example.tuxraiz.data.local.entities.InputCatalog).
              | Expected:
              |""".trimMargin() + _infoInputCatalog + """
              |
              | Found:
              |""".trimMargin() + _existingInputCatalog)
        }
        val _columnsLotInputs: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
        _columnsLotInputs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("lotId", TableInfo.Column("lotId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("lotSyncId", TableInfo.Column("lotSyncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("inputId", TableInfo.Column("inputId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("syncId", TableInfo.Column("syncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("doseQuantity", TableInfo.Column("doseQuantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("doseUnit", TableInfo.Column("doseUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("applicationDate", TableInfo.Column("applicationDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("applicationMethod", TableInfo.Column("applicationMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("appliedBy", TableInfo.Column("appliedBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("syncStatus", TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotInputs.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLotInputs: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysLotInputs.add(TableInfo.ForeignKey("lots", "CASCADE", "NO ACTION", listOf("lotId"), listOf("id")))
        val _indicesLotInputs: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesLotInputs.add(TableInfo.Index("index_lot_inputs_lotId", false, listOf("lotId"), listOf("ASC")))
        _indicesLotInputs.add(TableInfo.Index("index_lot_inputs_syncId", true, listOf("syncId"), listOf("ASC")))
        val _infoLotInputs: TableInfo = TableInfo("lot_inputs", _columnsLotInputs, _foreignKeysLotInputs, _indicesLotInputs)
        val _existingLotInputs: TableInfo = read(db, "lot_inputs")
        if (!_infoLotInputs.equals(_existingLotInputs)) {
          return RoomOpenHelper.ValidationResult(false, """
              |lot_inputs(com.example.tuxraiz.data.local.entities.LotInput).
              | Expected:
              |""".trimMargin() + _infoLotInputs + """
              |
              | Found:
              |""".trimMargin() + _existingLotInputs)
        }
        val _columnsLotSales: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(16)
        _columnsLotSales.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("lotId", TableInfo.Column("lotId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("lotSyncId", TableInfo.Column("lotSyncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("syncId", TableInfo.Column("syncId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("saleCode", TableInfo.Column("saleCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("clientName", TableInfo.Column("clientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("clientType", TableInfo.Column("clientType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("quantityKg", TableInfo.Column("quantityKg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("pricePerKg", TableInfo.Column("pricePerKg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("totalAmount", TableInfo.Column("totalAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("saleDate", TableInfo.Column("saleDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("destination", TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("syncStatus", TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLotSales.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLotSales: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysLotSales.add(TableInfo.ForeignKey("lots", "CASCADE", "NO ACTION", listOf("lotId"), listOf("id")))
        val _indicesLotSales: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesLotSales.add(TableInfo.Index("index_lot_sales_lotId", false, listOf("lotId"), listOf("ASC")))
        _indicesLotSales.add(TableInfo.Index("index_lot_sales_syncId", true, listOf("syncId"), listOf("ASC")))
        val _infoLotSales: TableInfo = TableInfo("lot_sales", _columnsLotSales, _foreignKeysLotSales, _indicesLotSales)
        val _existingLotSales: TableInfo = read(db, "lot_sales")
        if (!_infoLotSales.equals(_existingLotSales)) {
          return RoomOpenHelper.ValidationResult(false, """
              |lot_sales(com.example.tuxraiz.data.local.entities.LotSale).
              | Expected:
              |""".trimMargin() + _infoLotSales + """
              |
              | Found:
              |""".trimMargin() + _existingLotSales)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2ce7108c00f22ecb9bcc08c7b2387221", "4864db3c3ba8bdc5445babb1c7392fcc")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "producers",
        "parcels", "lots", "nfc_tags", "input_catalog", "lot_inputs", "lot_sales")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    val _supportsDeferForeignKeys: Boolean = true
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE")
      }
      super.beginTransaction()
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      }
      _db.execSQL("DELETE FROM `users`")
      _db.execSQL("DELETE FROM `producers`")
      _db.execSQL("DELETE FROM `nfc_tags`")
      _db.execSQL("DELETE FROM `lots`")
      _db.execSQL("DELETE FROM `parcels`")
      _db.execSQL("DELETE FROM `input_catalog`")
      _db.execSQL("DELETE FROM `lot_inputs`")
      _db.execSQL("DELETE FROM `lot_sales`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE")
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: MutableMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>, List<Class<out Any>>>()
    _typeConvertersMap.put(ParcelDao::class.java, ParcelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LotDao::class.java, LotDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NfcTagDao::class.java, NfcTagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InputCatalogDao::class.java, InputCatalogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LotInputDao::class.java, LotInputDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LotSaleDao::class.java, LotSaleDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun parcelDao(): ParcelDao = _parcelDao.value

  public override fun lotDao(): LotDao = _lotDao.value

  public override fun nfcTagDao(): NfcTagDao = _nfcTagDao.value

  public override fun inputCatalogDao(): InputCatalogDao = _inputCatalogDao.value

  public override fun lotInputDao(): LotInputDao = _lotInputDao.value

  public override fun lotSaleDao(): LotSaleDao = _lotSaleDao.value
}
