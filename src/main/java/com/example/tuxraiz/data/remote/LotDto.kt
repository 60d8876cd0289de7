/*
 * Carries one lot record in snake_case fields, where parcel_sync_id may be null and the three
 * harvest photo fields default to null.
 */
package com.example.tuxraiz.data.remote

/**
 * show_producer_name and is_active are Int flags rather than Boolean, and all dates and timestamps
 * are plain Strings.
 */
data class LotDto(
    val sync_id: String,
    val parcel_sync_id: String?,
    val lot_code: String,
    val crop: String,
    val variety: String?,
    val sowing_date: String?,
    val harvest_date: String?,
    val quantity_kg: Double?,
    val status: String,
    val climate_conditions: String?,
    val destination: String,
    val show_producer_name: Int,
    val is_active: Int,
    val harvest_photo_path: String? = null,
    val harvest_photo_base64: String? = null,
    val harvested_at: String? = null,
    val created_at: String,
    val updated_at: String
)
