package com.example.tuxraiz.data.remote

// ── Conexiones comerciales ────────────────────────────────────────────────────
data class SendConnectionRequest(
    val producer_id:           Int,
    val lot_id:                Int?    = null,
    val message:               String,
    val offered_price_per_kg:  Double? = null,
    val requested_kg:          Double? = null,
    val request_id:            Int?    = null
)
