package com.example.tuxraiz.data.remote

/**
 * DTO para InputCatalog (catálogo global de insumos)
 */
data class InputCatalogDto(
    val id: Int,
    val name: String,
    val type: String,
    val brand: String?,
    val unit: String?,
    val description: String?,
    val is_active: Int
)
