/*
 * Runs a three-phase sync with the server: it pushes locally pending rows, pulls the server's full
 * dataset into the Room database, then refreshes the B2B caches. The JWT is read from the
 * "TuxRaizPrefs" preferences and passed as one Bearer header to every phase. Pull writes parcels
 * first, then lots, then their children, because each child finds its local parent by sync id. An
 * HTTP 401 escaping push or pull wipes the preferences, every table and the B2B caches through
 * clearSession.
 */
package com.example.tuxraiz.data.remote

import android.content.Context
import android.util.Base64
import android.util.Log
import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.B2bCacheManager
import com.example.tuxraiz.data.local.entities.InputCatalog
import com.example.tuxraiz.data.local.entities.Lot
import com.example.tuxraiz.data.local.entities.LotInput
import com.example.tuxraiz.data.local.entities.LotSale
import com.example.tuxraiz.data.local.entities.NfcTag
import com.example.tuxraiz.data.local.entities.Parcel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.File

/**
 * Holds no sync state of its own besides the database handle; the token and IDs are read from
 * preferences again on every call.
 */
class SyncManager(
    private val context: Context,
    private val apiService: ApiService
) {
    /**
     * Obtained once at construction and shared by push, pull and clearSession.
     */
    private val db = AppDatabase.getDatabase(context)
    
    /**
     * Returns true only when all three phases finish without throwing, and runs on Dispatchers.IO.
     * An exception in push skips pull and the B2B refresh. A push answered with success=false does
     * not throw, so the sync still pulls and reports true.
     */
    suspend fun sync(): Boolean = withContext(Dispatchers.IO) {
        try {
            val prefs = context.getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
            // The "" default and the elvis make the token non-null. A missing or empty token stops
            // the sync before any network call.
            val token = prefs.getString("JWT_TOKEN", "") ?: ""
            
            if (token.isEmpty()) {
                Log.e("SyncManager", "Sync failed: No JWT token found")
                return@withContext false
            }
            
            // For example, a stored token "abc" becomes the header "Bearer abc".
            val authHeader = "Bearer $token"
            
            // 1. Push data
            pushData(authHeader)
            
            // 2. Pull data
            pullData(authHeader)
            
            // 3. Pull B2B Data
            pullB2bData(authHeader)
            
            Log.d("SyncManager", "Sync completed successfully")
            true
        } catch (e: HttpException) {
            // Only push and pull can get here, because pullB2bData catches its own exceptions.
            Log.e("SyncManager", "Sync HTTP error: ${e.code()}")
            // Only 401 wipes local state; any other status returns false and keeps the local data,
            // including still-pending rows.
            if (e.code() == 401) {
                // Unauthorized: clear session and local database
                clearSession()
            }
            false
        } catch (e: Exception) {
            // Network, parsing or database failures return false and do no cleanup.
            Log.e("SyncManager", "Sync failed: ${e.message}")
            false
        }
    }
    
    /**
     * Removes every preference key, including JWT_TOKEN, so the next sync stops at the empty-token
     * check. If a step throws, the later steps are skipped and the error is only logged, not
     * rethrown.
     */
    suspend fun clearSession() {
        try {
            val prefs = context.getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
            prefs.edit().clear().apply()
            // Room's clearAllTables must not run on the main thread; when reached from sync this
            // already runs on Dispatchers.IO.
            db.clearAllTables()
            // Also clear B2B caches
            B2bCacheManager(context).clear()
        } catch (e: Exception) {
            Log.e("SyncManager", "Error clearing session: ${e.message}")
        }
    }
    
    /**
     * Each of the four fetches has its own try, so one failing endpoint does not stop the rest.
     * The outer catch covers creating the cache manager.
     */
    private suspend fun pullB2bData(authHeader: String) {
        try {
            val b2bCache = B2bCacheManager(context)
            
            // 1. Marketplace lots
            try {
                val mResp = apiService.getMarketplaceLots(authHeader)
                // A response with success=false leaves the previously cached marketplace lots
                // unchanged; the same holds for the three fetches below.
                if (mResp.success) {
                    b2bCache.saveMarketplaceLots(mResp.data)
                    Log.d("SyncManager", "Synced ${mResp.data.size} marketplace lots")
                }
            } catch (e: Exception) {
                Log.w("SyncManager", "Marketplace sync skipped: ${e.message}")
            }
            
            // 2. My listings
            try {
                val lResp = apiService.getMyListings(authHeader)
                if (lResp.success) {
                    b2bCache.saveMyListings(lResp.data)
                    Log.d("SyncManager", "Synced ${lResp.data.size} my listings")
                }
            } catch (e: Exception) {
                Log.w("SyncManager", "My listings sync skipped: ${e.message}")
            }
            
            // 3. Connections
            try {
                val cResp = apiService.getB2bConnections(authHeader)
                if (cResp.success) {
                    b2bCache.saveConnections(cResp.data)
                    Log.d("SyncManager", "Synced ${cResp.data.size} B2B connections")
                }
            } catch (e: Exception) {
                Log.w("SyncManager", "B2B connections sync skipped: ${e.message}")
            }
            
            // 4. Requests
            try {
                val rResp = apiService.getB2bRequests(authHeader)
                if (rResp.success) {
                    b2bCache.saveRequests(rResp.data)
                    Log.d("SyncManager", "Synced ${rResp.data.size} B2B requests")
                }
            } catch (e: Exception) {
                Log.w("SyncManager", "B2B requests sync skipped: ${e.message}")
            }
            
        } catch (e: Exception) {
            Log.e("SyncManager", "Error pulling B2B data: ${e.message}")
        }
    }

    // Collects the locally pending records, sends them to the server in one push,
    // and marks the records as synced once the server accepts them.
    private suspend fun pushData(authHeader: String) {
        // These lists are built once, and the same rows are marked synced after a successful push.
        val parcels = db.parcelDao().getPendingSyncParcels()
        val lots = db.lotDao().getPendingSyncLots()
        val nfcTags = db.nfcTagDao().getPendingSyncTags()
        val inputs = db.lotInputDao().getPendingSyncInputs()
        val lotSales = db.lotSaleDao().getPendingSyncSales()

        // With nothing pending, no request is sent; sync still goes on to pull.
        if (parcels.isEmpty() && lots.isEmpty() && nfcTags.isEmpty() &&
            inputs.isEmpty() && lotSales.isEmpty()) return

        // Booleans are sent as 1/0 integers; the lot and tag mappings below do the same.
        val parcelDtos = parcels.map { p ->
            ParcelDto(
                sync_id = p.syncId, name = p.name, area_hectares = p.areaHectares,
                latitude = p.latitude, longitude = p.longitude, altitude_meters = p.altitudeMeters,
                soil_type = p.soilType, water_source = p.waterSource, climate_zone = p.climateZone,
                address = p.address, reference_text = p.referenceText, is_active = if (p.isActive) 1 else 0,
                created_at = p.createdAt, updated_at = p.updatedAt
            )
        }
        val lotDtos = lots.map { l ->
            // Photos already stored on the server ("uploads/...") are not re-sent
            val photoBase64 = if (!l.harvestPhotoPath.isNullOrEmpty() && !l.harvestPhotoPath.startsWith("uploads/")) {
                imageFileToBase64(l.harvestPhotoPath)
            } else null
            LotDto(
                sync_id = l.syncId, parcel_sync_id = l.parcelSyncId, lot_code = l.lotCode,
                crop = l.crop, variety = l.variety, sowing_date = l.sowingDate,
                harvest_date = l.harvestDate, quantity_kg = l.quantityKg, status = l.status,
                climate_conditions = l.climateConditions, destination = l.destination,
                show_producer_name = if (l.showProducerName) 1 else 0, is_active = if (l.isActive) 1 else 0,
                harvest_photo_path = l.harvestPhotoPath, harvest_photo_base64 = photoBase64,
                harvested_at = l.harvestedAt, created_at = l.createdAt, updated_at = l.updatedAt
            )
        }
        val nfcTagDtos = nfcTags.map { nt ->
            NfcTagDto(
                sync_id = nt.syncId, lot_sync_id = nt.lotSyncId, tag_uid = nt.tagUid,
                tag_url = nt.tagUrl, is_active = if (nt.isActive) 1 else 0,
                linked_at = nt.linkedAt, linked_by = nt.linkedBy,
                created_at = nt.createdAt, updated_at = nt.updatedAt
            )
        }
        val lotInputDtos = inputs.map { li ->
            LotInputDto(
                sync_id = li.syncId, lot_sync_id = li.lotSyncId, input_id = li.inputId,
                dose_quantity = li.doseQuantity, dose_unit = li.doseUnit,
                application_date = li.applicationDate, application_method = li.applicationMethod,
                notes = li.notes, applied_by = li.appliedBy,
                created_at = li.createdAt, updated_at = li.updatedAt
            )
        }
        val lotSaleDtos = lotSales.map { ls ->
            LotSaleDto(
                sync_id = ls.syncId, lot_sync_id = ls.lotSyncId, lot_id = ls.lotId,
                sale_code = ls.saleCode, client_name = ls.clientName, client_type = ls.clientType,
                quantity_kg = ls.quantityKg, price_per_kg = ls.pricePerKg, total_amount = ls.totalAmount,
                sale_date = ls.saleDate, destination = ls.destination, notes = ls.notes,
                created_at = ls.createdAt, updated_at = ls.updatedAt
            )
        }

        // One request carries all five lists; lot_inputs and lot_sales are passed by name.
        val response = apiService.pushData(
            authHeader,
            SyncPushRequest(SyncDataPayload(parcelDtos, lotDtos, nfcTagDtos, lot_inputs = lotInputDtos, lot_sales = lotSaleDtos))
        )
        // On success=false nothing is marked, so the same rows are collected again on the next
        // sync. HTTP errors throw HttpException up to sync instead.
        if (!response.success) return

        // Rows are marked one by one by sync id, not by local id.
        parcels.forEach  { db.parcelDao().markAsSynced(it.syncId) }
        lots.forEach     { db.lotDao().markAsSynced(it.syncId) }
        nfcTags.forEach  { db.nfcTagDao().markAsSynced(it.syncId) }
        inputs.forEach   { db.lotInputDao().markAsSynced(it.syncId) }
        lotSales.forEach { db.lotSaleDao().markAsSynced(it.syncId) }
    }

    // Fetches remote data and upserts parcels, lots, NFC tags, input catalog
    // entries, lot inputs and lot sales into the local database.
    private suspend fun pullData(authHeader: String) {
        val prefs = context.getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        // Both IDs default to 0 when they are absent.
        val userId = prefs.getInt("USER_ID", 0)
        val storedProducerId = prefs.getInt("PRODUCER_ID", 0)
        // For example, PRODUCER_ID 0 and USER_ID 7 give producerId 7; any positive stored producer
        // id wins.
        val producerId = if (storedProducerId > 0) storedProducerId else userId
        // The epoch timestamp asks for everything, so every pull fetches the full dataset, not a
        // delta.
        val since = "1970-01-01 00:00:00"

        val response = apiService.pullData(authHeader, since)
        // On failure or missing data nothing local is written; the B2B phase still runs.
        if (!response.success || response.data == null) return

        val data = response.data

        // 1. Parcels
        data.parcels.forEach { dto ->
            val existing = db.parcelDao().getParcelBySyncId(dto.sync_id)
            // Reusing the existing local id lets update replace that row, while id 0 is used for
            // new rows. Server values overwrite every field, and the row is set to "synced".
            val local = Parcel(
                id = existing?.id ?: 0,
                producerId = producerId,
                syncId = dto.sync_id,
                name = dto.name,
                areaHectares = dto.area_hectares,
                latitude = dto.latitude,
                longitude = dto.longitude,
                altitudeMeters = dto.altitude_meters,
                soilType = dto.soil_type,
                waterSource = dto.water_source,
                climateZone = dto.climate_zone,
                address = dto.address,
                referenceText = dto.reference_text,
                isActive = (dto.is_active == 1 || dto.is_active.toString() == "true"),
                createdAt = dto.created_at,
                updatedAt = dto.updated_at,
                syncStatus = "synced"
            )
            // A row is updated if it is found by sync id, otherwise inserted; all six sections use
            // the same upsert pattern.
            if (existing != null) {
                db.parcelDao().update(local)
            } else {
                db.parcelDao().insert(local)
            }
        }

        // 2. Lots
        data.lots?.forEach { dto ->
            val syncId = dto.parcel_sync_id
            // A lot with no parcel sync id cannot be attached locally, so it is logged and
            // skipped.
            if (syncId == null) {
                Log.w("SyncManager", "Skipping lot ${dto.lot_code} because parcel_sync_id is null")
                return@forEach
            }

            val parcel = db.parcelDao().getParcelBySyncId(syncId)
            // A lot whose parcel is not stored locally is skipped without a log. Parcels from this
            // same pull are already written above, so they resolve here.
            if (parcel != null) {
                val existing = db.lotDao().getLotBySyncId(dto.sync_id)

                // A null from the server keeps the local value. For example, a server null with a
                // local "uploads/a.jpg" keeps "uploads/a.jpg".
                val finalPhotoPath = dto.harvest_photo_path ?: existing?.harvestPhotoPath
                val finalHarvestedAt = dto.harvested_at ?: existing?.harvestedAt

                // createdBy is always the current user id, not a value from the server. parcelId
                // is the local parcel id, looked up through the sync id.
                val local = Lot(
                    id = existing?.id ?: 0,
                    lotCode = dto.lot_code,
                    parcelId = parcel.id,
                    parcelSyncId = syncId,
                    createdBy = userId,
                    syncId = dto.sync_id,
                    crop = dto.crop,
                    variety = dto.variety,
                    sowingDate = dto.sowing_date,
                    harvestDate = dto.harvest_date,
                    quantityKg = dto.quantity_kg,
                    status = dto.status,
                    climateConditions = dto.climate_conditions,
                    destination = dto.destination,
                    showProducerName = (dto.show_producer_name == 1 || dto.show_producer_name.toString() == "true"),
                    isActive = (dto.is_active == 1 || dto.is_active.toString() == "true"),
                    harvestPhotoPath = finalPhotoPath,
                    harvestedAt = finalHarvestedAt,
                    syncStatus = "synced",
                    createdAt = dto.created_at,
                    updatedAt = dto.updated_at
                )
                if (existing != null) {
                    db.lotDao().update(local)
                } else {
                    db.lotDao().insert(local)
                }
            }
        }

        // 3. NfcTags
        data.nfc_tags?.forEach { dto ->
            val lotSyncId = dto.lot_sync_id
            // Tags without a lot sync id are logged and skipped.
            if (lotSyncId == null) {
                Log.w("SyncManager", "Skipping nfc tag ${dto.tag_uid} because lot_sync_id is null")
                return@forEach
            }

            // Tags whose lot is not local are skipped silently, and lots were written above.
            // Unlike parcels and lots, isActive here is true only for exactly 1.
            val lot = db.lotDao().getLotBySyncId(lotSyncId)
            if (lot != null) {
                val existing = db.nfcTagDao().getTagBySyncId(dto.sync_id)
                val local = NfcTag(
                    id = existing?.id ?: 0,
                    lotId = lot.id,
                    lotSyncId = lotSyncId,
                    syncId = dto.sync_id,
                    tagUid = dto.tag_uid,
                    tagUrl = dto.tag_url,
                    isActive = (dto.is_active == 1),
                    linkedAt = dto.linked_at,
                    linkedBy = dto.linked_by,
                    syncStatus = "synced",
                    createdAt = dto.created_at,
                    updatedAt = dto.updated_at
                )
                if (existing != null) {
                    db.nfcTagDao().update(local)
                } else {
                    db.nfcTagDao().insert(local)
                }
            }
        }

        // 4. InputCatalog
        data.input_catalog?.forEach { dto ->
            val local = InputCatalog(
                id = dto.id,
                name = dto.name,
                type = dto.type,
                brand = dto.brand,
                unit = dto.unit,
                description = dto.description,
                isActive = (dto.is_active == 1)
            )
            // Catalog rows keep the server id as their primary key and are written one per call.
            // How a duplicate id is handled depends on the DAO's insertAll.
            db.inputCatalogDao().insertAll(listOf(local))
        }

        // 5. LotInputs
        data.lot_inputs?.forEach { dto ->
            val lot = db.lotDao().getLotBySyncId(dto.lot_sync_id)
            // An input whose lot is not local is skipped silently, since lotId must be the local
            // lot id.
            if (lot != null) {
                val existing = db.lotInputDao().getBySyncId(dto.sync_id)
                val local = LotInput(
                    id = existing?.id ?: 0,
                    lotId = lot.id,
                    lotSyncId = dto.lot_sync_id,
                    inputId = dto.input_id,
                    syncId = dto.sync_id,
                    doseQuantity = dto.dose_quantity,
                    doseUnit = dto.dose_unit,
                    applicationDate = dto.application_date,
                    applicationMethod = dto.application_method,
                    notes = dto.notes,
                    appliedBy = dto.applied_by,
                    syncStatus = "synced",
                    createdAt = dto.created_at,
                    updatedAt = dto.updated_at
                )
                if (existing != null) {
                    db.lotInputDao().update(local)
                } else {
                    db.lotInputDao().insert(local)
                }
            }
        }

        // 6. LotSales
        data.lot_sales?.forEach { dto ->
            val lot = db.lotDao().getLotBySyncId(dto.lot_sync_id)
            if (lot != null) {
                val existing = db.lotSaleDao().getSaleBySyncId(dto.sync_id)
                // Fallbacks for missing fields: the sale code becomes "VTA-" plus the current
                // milliseconds, and the client type becomes "otro". The sale date takes the first
                // ten characters of created_at, or "" if both are null.
                val local = LotSale(
                    id = existing?.id ?: 0,
                    lotId = lot.id,
                    lotSyncId = dto.lot_sync_id,
                    syncId = dto.sync_id,
                    saleCode = dto.sale_code ?: "VTA-${System.currentTimeMillis()}",
                    clientName = dto.client_name,
                    clientType = dto.client_type ?: "otro",
                    quantityKg = dto.quantity_kg,
                    pricePerKg = dto.price_per_kg,
                    totalAmount = dto.total_amount,
                    saleDate = dto.sale_date ?: dto.created_at?.take(10) ?: "",
                    destination = dto.destination,
                    notes = dto.notes,
                    syncStatus = "synced",
                    createdAt = dto.created_at ?: "",
                    updatedAt = dto.updated_at ?: ""
                )
                if (existing != null) {
                    db.lotSaleDao().update(local)
                } else {
                    db.lotSaleDao().insert(local)
                }
                // Recalcula status del lote tras traer ventas del servidor
                val totalSold = db.lotSaleDao().getTotalSoldKg(lot.id)
                // Allows a 0.01 kg tolerance. For example, for quantity 100, a total of 99.995
                // reaches 99.99 and the lot becomes "vendido". Lots with a null or zero quantity
                // never change status here.
                if ((lot.quantityKg ?: 0.0) > 0 && totalSold >= (lot.quantityKg ?: 0.0) - 0.01) {
                    if (lot.status != "vendido") {
                        db.lotDao().update(lot.copy(status = "vendido"))
                    }
                }
                // For example, 60 sold of 100 is below 99.99, so a lot marked "vendido" goes back
                // to "cosechado". Any other status is left alone.
                if ((lot.quantityKg ?: 0.0) > 0 && totalSold < (lot.quantityKg ?: 0.0) - 0.01) {
                    if (lot.status == "vendido") {
                        db.lotDao().update(lot.copy(status = "cosechado"))
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null or empty path, a missing file, or any read error. It reads the whole
     * file into memory, and NO_WRAP gives one Base64 line with no line breaks.
     */
    private fun imageFileToBase64(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        return try {
            val file = File(path)
            if (!file.exists()) return null
            Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }
}
