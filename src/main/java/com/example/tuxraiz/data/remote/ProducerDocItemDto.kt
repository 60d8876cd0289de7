/*
 * Carries one producer document entry; only id, norm_code, document_path, document_name and status
 * are non-nullable.
 */
package com.example.tuxraiz.data.remote

data class ProducerDocItemDto(
    val id: Int,
    val sync_id: String?,
    val norm_code: String,
    val document_path: String,
    val document_name: String,
    val valid_from: String?,
    val valid_until: String?,
    val status: String,
    val rejection_reason: String?,
    val created_at: String?
)
