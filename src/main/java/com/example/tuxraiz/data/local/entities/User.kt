package com.example.tuxraiz.data.local.entities

/**
 * Representa a un usuario listo para sincronizar con el servidor.
 */
data class User(
    val id: Int,
    val syncId: String,
    val name: String,
    val email: String,
    val phone: String?,
    val role: String,
    val avatarPath: String?
)
