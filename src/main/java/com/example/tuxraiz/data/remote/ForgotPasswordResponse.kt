/*
 * Carries a success flag and message, plus reset_url and token that default to null when omitted.
 */
package com.example.tuxraiz.data.remote

data class ForgotPasswordResponse(
    val success: Boolean,
    val message: String,
    val reset_url: String? = null,
    val token: String? = null
)
