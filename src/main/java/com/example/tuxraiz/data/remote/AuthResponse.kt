/*
 * Decoded reply of login and register; only producer may be null.
 */
package com.example.tuxraiz.data.remote

data class AuthResponse(val success: Boolean, val token: String, val user: UserDto, val producer: ProducerDto?)
