package com.example.tuxraiz.data.remote

import android.content.Context
import android.util.Base64
import android.util.Log

import com.example.tuxraiz.data.local.AppDatabase
import com.example.tuxraiz.data.local.entities.InputCatalog
import com.example.tuxraiz.data.local.entities.Lot
import com.example.tuxraiz.data.local.entities.LotInput
import com.example.tuxraiz.data.local.entities.LotSale
import com.example.tuxraiz.data.local.entities.NfcTag
import com.example.tuxraiz.data.local.entities.Parcel

import java.io.File

class SyncManager(
    private val context: Context,
    private val apiService: ApiService,
    private val db: AppDatabase
) {

    // Fetches remote data and upserts parcels, lots, NFC tags, input catalog
    // entries, lot inputs and lot sales into the local database.
    private suspend fun pullData(authHeader: String) {
        val prefs = context.getSharedPreferences("TuxRaizPrefs", Context.MODE_PRIVATE)
        val userId = prefs.getInt("USER_ID", 0)
        val storedProducerId = prefs.getInt("PRODUCER_ID", 0)
        // PRODUCER_ID wins only when it is stored and positive; otherwise the user id stands in.
        // Both default to 0 when absent.
        val producerId = if (storedProducerId > 0) storedProducerId else userId
        // Fixed at the epoch start, so every pull asks for the full remote data set, not a delta.
        val since = "1970-01-01 00:00:00"

        val response = apiService.pullData(authHeader, since)
        // On a failed response or missing payload nothing is written locally.
        if (!response.success || response.data == null) return

        val data = response.data

        // 1. Parcels
        data.parcels.forEach { dto ->
            val existing = db.parcelDao().getParcelBySyncId(dto.sync_id)
            // Reusing the existing row id makes update hit the same row; new rows get id 0.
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
            if (existing != null) {
                db.parcelDao().update(local)
            } else {
                db.parcelDao().insert(local)
            }
        }

        // 2. Lots
        data.lots?.forEach { dto ->
            val syncId = dto.parcel_sync_id
            if (syncId == null) {
                Log.w("SyncManager", "Skipping lot ${dto.lot_code} because parcel_sync_id is null")
                return@forEach
            }

            val parcel = db.parcelDao().getParcelBySyncId(syncId)
            if (parcel != null) {
                val existing = db.lotDao().getLotBySyncId(dto.sync_id)
                
                val remotePhotoPath = dto.harvest_photo_path
                val remoteHarvestedAt = dto.harvested_at

                // A null from the server keeps the locally recorded photo and harvest time; a
                // non-null remote value overwrites them.
                val finalPhotoPath = remotePhotoPath ?: existing?.harvestPhotoPath
                val finalHarvestedAt = remoteHarvestedAt ?: existing?.harvestedAt

                val local = Lot(
                    id = existing?.id ?: 0,
                    lotCode = dto.lot_code,
                    parcelId = parcel.id,
                    parcelSyncId = syncId,
                    producerId = userId,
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
            if (lotSyncId == null) {
                Log.w("SyncManager", "Skipping nfc tag ${dto.tag_uid} because lot_sync_id is null")
                return@forEach
            }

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
            // Catalog rows keep the server id instead of looking up an existing local row.
            db.inputCatalogDao().insertAll(listOf(local))
        }

        // 5. LotInputs
        data.lot_inputs?.forEach { dto ->
            val lot = db.lotDao().getLotBySyncId(dto.lot_sync_id)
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
                // Allows 0.01 kg of rounding. With quantity 100, a total of 99.995 marks the lot
                // sold, while 99.98 does not. Lots with a null or zero quantity never change
                // status here.
                if ((lot.quantityKg ?: 0.0) > 0 && totalSold >= (lot.quantityKg ?: 0.0) - 0.01) {
                    if (lot.status != "vendido") {
                        db.lotDao().update(lot.copy(status = "vendido"))
                    }
                }
                // The same threshold reverts a sold lot to harvested when the sales no longer
                // cover its quantity.
                if ((lot.quantityKg ?: 0.0) > 0 && totalSold < (lot.quantityKg ?: 0.0) - 0.01) {
                    if (lot.status == "vendido") {
                        db.lotDao().update(lot.copy(status = "cosechado"))
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null or empty path, a missing file, or any read or encode error. NO_WRAP
     * keeps the output on one line.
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
