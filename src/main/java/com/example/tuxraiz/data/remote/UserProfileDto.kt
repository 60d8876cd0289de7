/*
 * Profile record; only phone and avatar_path may be null, full_name stays required.
 */
package com.example.tuxraiz.data.remote

data class UserProfileDto(
    val id: Int,
    val first_name: String,
    val last_name: String,
    val full_name: String,
    val email: String,
    val phone: String?,
    val role: String,
    val avatar_path: String?
)
