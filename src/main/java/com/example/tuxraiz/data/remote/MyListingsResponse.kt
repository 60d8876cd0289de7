/*
 * Wraps listing lots; total, data and message default to zero, an empty list and null.
 */
package com.example.tuxraiz.data.remote

data class MyListingsResponse(
    val success: Boolean,
    val total: Int = 0,
    val data: List<MyListingLotDto> = emptyList(),
    val message: String? = null
)
