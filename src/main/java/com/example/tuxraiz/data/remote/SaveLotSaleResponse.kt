/*
 * Holds a sale result; only success and message are required, and the rest default to null.
 */
package com.example.tuxraiz.data.remote

data class SaveLotSaleResponse(
    val success:       Boolean,
    val message:       String,
    val sale_id:       Int?    = null,
    val sale_code:     String? = null,
    val lot_status:    String? = null,
    val available_kg:  Double? = null
)
