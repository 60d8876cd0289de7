/*
 * Holds one company–producer connection as a single flat record: the connection's own values sit
 * beside optional producer, company and lot details.
 */
package com.example.tuxraiz.data.remote

/**
 * Only connection_id, company_id, producer_id, status and created_at are non-null, and
 * requested_kg alone has a default, so a constructor call can omit requested_kg but must pass
 * every other field, even as null.
 */
data class B2bConnectionDto(
    val connection_id: Int,
    val company_id: Int,
    val producer_id: Int,
    val lot_id: Int?,
    val request_id: Int?,
    val message: String?,
    val offered_price_per_kg: Double?,
    val status: String,
    val responded_at: String?,
    val producer_message: String?,
    val created_at: String,
    val user_view_role: String?,

    // Producer fields
    val prod_first_name: String?,
    val prod_last_name: String?,
    val prod_email: String?,
    val prod_phone: String?,
    val prod_state: String?,
    val prod_municipality: String?,
    val reputation_score: Double?,

    // Company fields
    val comp_business_name: String?,
    val comp_industry: String?,
    val comp_website: String?,
    val comp_phone: String?,
    val comp_first_name: String?,
    val comp_last_name: String?,
    val comp_email: String?,
    val comp_user_phone: String?,

    // Lot fields
    val lot_code: String?,
    val crop: String?,
    val variety: String?,
    val quantity_kg: Double?,
    val price_per_kg: Double?,
    val requested_kg: Double? = null,

    val rating: Double?,
    val review_comment: String?
)
