/*
 * Holds one lot entry of the list carried in MyListingsResponse.data; flags such as is_b2b_listed
 * and show_producer_name are Int, not Boolean.
 */
package com.example.tuxraiz.data.remote

/**
 * The last four fields have defaults, so a lot can be built without connection counts or available
 * and sold weights.
 */
data class MyListingLotDto(
    val lot_id: Int,
    val lot_code: String,
    val crop: String,
    val variety: String?,
    val quantity_kg: Double?,
    val status: String,
    val is_b2b_listed: Int,
    val price_per_kg: Double?,
    val harvest_date: String?,
    val sowing_date: String?,
    val harvest_photo_path: String?,
    val destination: String?,
    val show_producer_name: Int?,
    val created_at: String?,
    val parcel_id: Int?,
    val parcel_name: String?,
    val area_hectares: Double?,
    val pending_connections: Int = 0,
    val active_connections: Int = 0,
    val available_kg: Double? = null,
    val sold_kg: Double? = null
)
