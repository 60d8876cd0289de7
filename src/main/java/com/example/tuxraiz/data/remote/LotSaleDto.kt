package com.example.tuxraiz.data.remote

/**
 * DTO de una venta de lote.
 *
 * Lleva tanto `lot_sync_id` (UUID del lote) como `lot_id` (entero, opcional).
 */
data class LotSaleDto(
    val sync_id:        String,
    val lot_sync_id:    String,          // REQUERIDO
    val lot_id:         Int? = null,     // Opcional
    val sale_code:      String? = null,
    val client_name:    String? = null,
    val client_type:    String? = null,
    val quantity_kg:    Double,
    val price_per_kg:   Double? = null,
    val total_amount:   Double? = null,
    val sale_date:      String? = null,
    val destination:    String? = null,
    val notes:          String? = null,
    val created_at:     String? = null,
    val updated_at:     String? = null,
)
