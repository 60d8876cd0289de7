package com.example.tuxraiz.data.remote

/**
 * DTO que representa el detalle de un productor.
 */
data class ProducerDetailDto(
    val id: Int,
    val sync_id: String,
    val curp: String?,
    val rfc: String?,
    val date_of_birth: String?,
    val phone: String?,
    val state: String?,
    val municipality: String?,
    val fiscal_regime: String?,
    val address: String?,
    val ine_document_path: String?,
    val ine_document_url: String?,
    val verification_status: String?,
    val sponsor_id: Int?,
    val agriculture_type: String?,
    val years_of_experience: Int?,
    val experience_summary: String?,
    val previous_crops: String?,
    val specializations: String?,
    val reputation_score: Double?,
    val sponsor: SponsorInfoDto?,
    val documents: List<ProducerDocItemDto> = emptyList()
)
