package com.example.tuxraiz.data.remote

// RESPONDER SOLICITUD
data class RespondConnectionRequest(
    val connection_id: Int,
    val action: String,
    val producer_message: String? = null
)
