/*
 * Holds one marketplace lot as a single flat, read-only record that joins lot, parcel, producer,
 * certification-count and inventory values, with no behavior beyond what a Kotlin data class
 * generates.
 */
package com.example.tuxraiz.data.remote

/**
 * Only lot_id, lot_code, crop, status and producer_id are non-null. The five parameters that
 * default to null can be left out by callers, but every other nullable one must be passed, even if
 * as null. Dates are kept as strings.
 */
data class MarketplaceLotDto(
    // Lot
    val lot_id: Int,
    val lot_code: String,
    val crop: String,
    val variety: String?,
    val sowing_date: String?,
    val harvest_date: String?,
    val quantity_kg: Double?,
    val price_per_kg: Double?,
    val status: String,
    val destination: String?,
    val show_producer_name: Int?,
    val harvest_photo_path: String?,
    val lot_created_at: String?,
    // Parcela
    val parcel_name: String?,
    val area_hectares: Double?,
    val soil_type: String?,
    val climate_zone: String?,
    val parcel_lat: Double?,
    val parcel_lng: Double?,
    // Productor
    val producer_id: Int,
    val producer_user_id: Int? = null,
    val lot_created_by: Int? = null,
    val is_own_lot: Int? = null,
    val agriculture_type: String?,
    val reputation_score: Double?,
    val years_of_experience: Int?,
    val specializations: String?,
    val verification_status: String?,
    val first_name: String?,
    val last_name: String?,
    val avatar_path: String?,
    val producer_state: String?,
    val producer_municipality: String?,
    // Contadores
    val cert_count: Int?,
    // Inventario
    val available_kg: Double? = null,
    val sold_kg: Double? = null
)
