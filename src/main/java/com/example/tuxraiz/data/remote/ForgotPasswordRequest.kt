package com.example.tuxraiz.data.remote

/**
 * Asks the server for a password reset token for this email.
 */
data class ForgotPasswordRequest(
    val email: String
)
