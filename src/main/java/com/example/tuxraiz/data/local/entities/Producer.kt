package com.example.tuxraiz.data.local.entities

/**
 * Perfil del productor (dentro del usuario) listo para sincronizar.
 */
data class Producer(
    val id: Int,
    val userId: Int,
    val syncId: String,
    val businessName: String,
    val rfc: String?,
    val senasicaNumber: String?,
    val address: String?,
    val municipality: String?,
    val state: String?
)
