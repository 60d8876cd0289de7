/*
 * User record with numeric id plus separate string sync_id, name, email, role.
 */
package com.example.tuxraiz.data.remote

data class UserDto(
    val id: Int,
    val sync_id: String,
    val name: String,
    val email: String,
    val role: String
)
