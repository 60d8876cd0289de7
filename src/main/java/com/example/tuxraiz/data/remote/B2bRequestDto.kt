/*
 * Holds one company's request for a quantity of a crop, together with the requesting company's
 * name, industry and contact fields.
 */
package com.example.tuxraiz.data.remote

/**
 * Only request_id, company_id, crop, required_kg, status and created_at are non-null; every other
 * field, including all company fields, may be null.
 */
data class B2bRequestDto(
    val request_id:         Int,
    val company_id:         Int,
    val crop:               String,
    val variety:            String?,
    val required_kg:        Double,
    val max_price_per_kg:   Double?,
    val deadline:           String?,
    val agriculture_type:   String?,
    val region_preference:  String?,
    val notes:              String?,
    val status:             String,
    val created_at:         String,
    val company_name:       String?,
    val company_industry:   String?,
    val company_phone:      String?,
    val company_email:      String?
)
