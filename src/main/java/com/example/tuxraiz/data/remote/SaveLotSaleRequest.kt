/*
 * Holds a sale of quantity_kg from lot lot_id; every other field is optional, and client_type
 * defaults to "otro".
 */
package com.example.tuxraiz.data.remote

data class SaveLotSaleRequest(
    val lot_id:         Int,
    val quantity_kg:    Double,
    val price_per_kg:   Double? = null,
    val client_name:    String? = null,
    val client_type:    String? = "otro",
    val sale_date:      String? = null,
    val destination:    String? = null,
    val notes:          String? = null
)
