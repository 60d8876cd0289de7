/*
 * Holds one parcel record as immutable values; sync_id, name, is_active and both timestamp strings
 * are required, every other field is nullable.
 */
package com.example.tuxraiz.data.remote

/**
 * Data-class equality compares all fourteen properties, timestamps included.
 */
data class ParcelDto(
    val sync_id: String,
    val name: String,
    val area_hectares: Double?,
    val latitude: Double?,
    val longitude: Double?,
    val altitude_meters: Int?,
    val soil_type: String?,
    val water_source: String?,
    val climate_zone: String?,
    val address: String?,
    val reference_text: String?,
    val is_active: Int,
    val created_at: String,
    val updated_at: String
)
