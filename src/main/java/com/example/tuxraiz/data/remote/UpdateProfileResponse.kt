/*
 * Profile update reply; producer id and both document fields default to null.
 */
package com.example.tuxraiz.data.remote

data class UpdateProfileResponse(
    val success: Boolean,
    val message: String,
    val producer_id: Int? = null,
    val ine_document_path: String? = null,
    val ine_document_url: String? = null
)
