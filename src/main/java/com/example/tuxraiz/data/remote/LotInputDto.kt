/*
 * Holds one input application on a lot for remote transfer, tied to its lot through the lot's sync
 * id.
 */
package com.example.tuxraiz.data.remote

/**
 * Dose, unit, method and notes may be null, while the dates stay plain strings.
 */
data class LotInputDto(
    val sync_id           : String,
    val lot_sync_id       : String,   // ref al lot (no puede ser null)
    val input_id          : Int,
    val dose_quantity     : Double?,
    val dose_unit         : String?,
    val application_date  : String,
    val application_method: String?,
    val notes             : String?,
    val applied_by        : Int,
    val created_at        : String,
    val updated_at        : String,
)
