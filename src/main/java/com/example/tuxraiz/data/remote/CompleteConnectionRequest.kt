/*
 * Carries a connection id with a Float rating and an optional comment that defaults to null.
 */
package com.example.tuxraiz.data.remote

data class CompleteConnectionRequest(
    val connection_id: Int,
    val rating: Float,
    val comment: String? = null
)
