package com.example.tuxraiz.data.remote

import com.example.tuxraiz.data.local.AppDatabase

class SyncManager(
    private val apiService: ApiService,
    private val db: AppDatabase
) {

    // Collects the locally pending records, sends them to the server in one push,
    // and marks the records as synced once the server accepts them.
    private suspend fun pushData(authHeader: String) {
        // These lists are snapshots, and only the records read here are marked synced afterwards.
        // Rows that become pending during the push wait for the next run.
        val parcels = db.parcelDao().getPendingSyncParcels()
        val lots = db.lotDao().getPendingSyncLots()
        val nfcTags = db.nfcTagDao().getPendingSyncTags()
        val inputs = db.lotInputDao().getPendingSyncInputs()
        val lotSales = db.lotSaleDao().getPendingSyncSales()

        // With nothing pending, no request is made at all.
        if (parcels.isEmpty() && lots.isEmpty() && nfcTags.isEmpty() &&
            inputs.isEmpty() && lotSales.isEmpty()) return

        // Boolean flags go to the server as 1 or 0 here and in the other DTOs.
        val parcelDtos = parcels.map { p ->
            ParcelDto(
                syncId = p.syncId, name = p.name, areaHectares = p.areaHectares,
                latitude = p.latitude, longitude = p.longitude, altitudeMeters = p.altitudeMeters,
                soilType = p.soilType, waterSource = p.waterSource, climateZone = p.climateZone,
                address = p.address, referenceText = p.referenceText, isActive = if (p.isActive) 1 else 0,
                createdAt = p.createdAt, updatedAt = p.updatedAt
            )
        }
        val lotDtos = lots.map { l ->
            // Photos already stored on the server ("uploads/...") are not re-sent
            val photoBase64 = if (!l.harvestPhotoPath.isNullOrEmpty() && !l.harvestPhotoPath.startsWith("uploads/")) {
                // A null or empty path yields no Base64, but the path itself is still sent as is.
                imageFileToBase64(l.harvestPhotoPath)
            } else null
            LotDto(
                syncId = l.syncId, parcelSyncId = l.parcelSyncId, lotCode = l.lotCode,
                crop = l.crop, variety = l.variety, sowingDate = l.sowingDate,
                harvestDate = l.harvestDate, quantityKg = l.quantityKg, status = l.status,
                climateConditions = l.climateConditions, destination = l.destination,
                showProducerName = if (l.showProducerName) 1 else 0, isActive = if (l.isActive) 1 else 0,
                harvestPhotoPath = l.harvestPhotoPath, harvestPhotoBase64 = photoBase64,
                harvestedAt = l.harvestedAt, createdAt = l.createdAt, updatedAt = l.updatedAt
            )
        }
        val nfcTagDtos = nfcTags.map { nt ->
            NfcTagDto(
                syncId = nt.syncId, lotSyncId = nt.lotSyncId, tagUid = nt.tagUid,
                tagUrl = nt.tagUrl, isActive = if (nt.isActive) 1 else 0,
                linkedAt = nt.linkedAt, linkedBy = nt.linkedBy,
                createdAt = nt.createdAt, updatedAt = nt.updatedAt
            )
        }
        val lotInputDtos = inputs.map { li ->
            LotInputDto(
                syncId = li.syncId, lotSyncId = li.lotSyncId, inputId = li.inputId,
                doseQuantity = li.doseQuantity, doseUnit = li.doseUnit,
                applicationDate = li.applicationDate, applicationMethod = li.applicationMethod,
                notes = li.notes, appliedBy = li.appliedBy,
                createdAt = li.createdAt, updatedAt = li.updatedAt
            )
        }
        val lotSaleDtos = lotSales.map { ls ->
            LotSaleDto(
                syncId = ls.syncId, lotSyncId = ls.lotSyncId, lotId = ls.lotId,
                saleCode = ls.saleCode, clientName = ls.clientName, clientType = ls.clientType,
                quantityKg = ls.quantityKg, pricePerKg = ls.pricePerKg, totalAmount = ls.totalAmount,
                saleDate = ls.saleDate, destination = ls.destination, notes = ls.notes,
                createdAt = ls.createdAt, updatedAt = ls.updatedAt
            )
        }

        val response = apiService.pushData(
            authHeader,
            SyncPushRequest(SyncDataPayload(parcelDtos, lotDtos, nfcTagDtos, lotInputs = lotInputDtos, lotSales = lotSaleDtos))
        )
        // A rejected push marks nothing, so every record stays pending and the whole batch is sent
        // again on the next run.
        if (!response.success) return

        // Records are marked by syncId, the same key each DTO carries to the server.
        parcels.forEach  { db.parcelDao().markAsSynced(it.syncId) }
        lots.forEach     { db.lotDao().markAsSynced(it.syncId) }
        nfcTags.forEach  { db.nfcTagDao().markAsSynced(it.syncId) }
        inputs.forEach   { db.lotInputDao().markAsSynced(it.syncId) }
        lotSales.forEach { db.lotSaleDao().markAsSynced(it.syncId) }
    }

}
