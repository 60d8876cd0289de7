/*
 * Holds a sponsor record in which only state may be null, and no field has a default.
 */
package com.example.tuxraiz.data.remote

data class SponsorInfoDto(
    val id: Int, 
    val name: String, 
    val verification_status: String, 
    val state: String?
)
