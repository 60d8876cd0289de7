/*
 * Records one sale from a lot by weight in kilograms, referring to the lot by both local id and
 * sync id.
 */
package com.example.tuxraiz.data.local.entities

/**
 * Price and total default to null and are not computed from each other here; new sales start as
 * pending sync.
 */
data class LotSale(
    val id: Int = 0,
    val lotId: Int,
    val lotSyncId: String,
    val syncId: String,
    val saleCode: String,
    val clientName: String?,          // nombre del comprador
    val clientType: String = "otro",
    val quantityKg: Double,
    val pricePerKg: Double? = null,
    val totalAmount: Double? = null,
    val saleDate: String,
    val destination: String? = null,
    val notes: String? = null,
    val syncStatus: String = "pending",
    val createdAt: String,
    val updatedAt: String
)
