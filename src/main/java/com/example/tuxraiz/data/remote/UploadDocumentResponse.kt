/*
 * Upload reply; all four document fields are nullable and default to null.
 */
package com.example.tuxraiz.data.remote

data class UploadDocumentResponse(
    val success: Boolean,
    val message: String,
    val document_id: Int? = null,
    val norm_code: String? = null,
    val document_name: String? = null,
    val document_url: String? = null
)
