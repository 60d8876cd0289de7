/*
 * Wraps a list of B2B connection records with a success flag, a total count and an optional
 * message.
 */
package com.example.tuxraiz.data.remote

data class B2bConnectionsResponse(
    val success: Boolean,
    val total:   Int = 0,
    val data:    List<B2bConnectionDto> = emptyList(),
    val message: String? = null
)
