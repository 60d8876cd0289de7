package com.example.tuxraiz.data.remote

// REGISTRO

data class RegisterRequest(
    val first_name: String,
    val last_name: String,
    val email: String,
    val password: String,
    val role: String,
    val terms_accepted: Boolean = true
)
