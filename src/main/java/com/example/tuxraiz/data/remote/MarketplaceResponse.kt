/*
 * Wraps a marketplace lot listing reply, where total defaults to zero and data defaults to empty.
 */
package com.example.tuxraiz.data.remote

data class MarketplaceResponse(
    val success: Boolean,
    val total: Int = 0,
    val data: List<MarketplaceLotDto> = emptyList(),
    val message: String? = null
)
