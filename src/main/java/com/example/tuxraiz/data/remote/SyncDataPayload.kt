/*
 * Groups sync records; parcels must always be given, while each other list defaults to null rather
 * than empty.
 */
package com.example.tuxraiz.data.remote

data class SyncDataPayload(
    val parcels: List<ParcelDto>,
    val lots: List<LotDto>? = null,
    val nfc_tags: List<NfcTagDto>? = null,
    val input_catalog: List<InputCatalogDto>? = null,
    val lot_inputs: List<LotInputDto>? = null,
    val lot_sales: List<LotSaleDto>? = null
)
