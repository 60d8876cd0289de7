/*
 * Holds a producer's land parcel with optional area, coordinates and site details; new parcels
 * default to active and pending sync.
 */
package com.example.tuxraiz.data.local.entities

import java.util.UUID

/**
 * Omitting syncId draws a fresh random UUID, while copy() keeps the existing one.
 */
data class Parcel(
    val id: Int = 0,
    val producerId: Int,
    val syncId: String = UUID.randomUUID().toString(),
    val name: String,
    val areaHectares: Double?,
    val latitude: Double?,
    val longitude: Double?,
    val altitudeMeters: Int?,
    val soilType: String?,
    val waterSource: String?,
    val climateZone: String?,
    val address: String?,
    val referenceText: String?,
    val isActive: Boolean = true,
    val createdAt: String,
    val updatedAt: String,
    val syncStatus: String = "pending"
)
