/*
 * Wraps a list of B2B requests with a success flag and an optional message; total and data default
 * to zero and an empty list.
 */
package com.example.tuxraiz.data.remote

data class B2bRequestsResponse(
    val success: Boolean,
    val total:    Int = 0,
    val data:     List<B2bRequestDto> = emptyList(),
    val message:  String? = null
)
