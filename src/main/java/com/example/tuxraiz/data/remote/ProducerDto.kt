/*
 * Minimal producer identity with a numeric id, non-null sync_id and business name.
 */
package com.example.tuxraiz.data.remote

data class ProducerDto(
    val id: Int,
    val sync_id: String,
    val business_name: String
)
