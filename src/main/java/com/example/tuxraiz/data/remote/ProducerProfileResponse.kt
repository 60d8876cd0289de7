/*
 * Profile reply wrapper; user, producer and message default to null unless supplied.
 */
package com.example.tuxraiz.data.remote

data class ProducerProfileResponse(
    val success: Boolean,
    val user: UserProfileDto? = null,
    val producer: ProducerDetailDto? = null,
    val message: String? = null
)
