/*
 * Shared reply of B2B write calls; every field except success is optional.
 */
package com.example.tuxraiz.data.remote

data class B2bBaseResponse(
    val success: Boolean,
    val message: String? = null,
    val is_b2b_listed: Int? = null,
    val price_per_kg: Double? = null,
    val status: String? = null,
    val rating: Double? = null
)
