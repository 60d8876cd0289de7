package com.example.tuxraiz.data.remote

// RESET PASSWORD
data class ResetPasswordRequest(
    val token: String,
    val password: String,
    val confirm_password: String
)
