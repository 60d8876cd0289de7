/*
 * Records one input applied to a lot, referring to the lot by both local id and sync id; new
 * records default to pending sync.
 */
package com.example.tuxraiz.data.local.entities

data class LotInput(
    val id: Int = 0,
    val lotId: Int,
    val lotSyncId: String,
    val inputId: Int,
    val syncId: String,
    val doseQuantity: Double?,
    val doseUnit: String?,
    val applicationDate: String,
    val applicationMethod: String?,
    val notes: String?,
    val appliedBy: Int,
    val syncStatus: String = "pending",
    val createdAt: String,
    val updatedAt: String
)
