/*
 * Request naming one lot; listing flag and price default to null.
 */
package com.example.tuxraiz.data.remote

data class ToggleListingRequest(
    val lot_id:        Int,
    val is_b2b_listed: Int?    = null,
    val price_per_kg:  Double? = null,
)
