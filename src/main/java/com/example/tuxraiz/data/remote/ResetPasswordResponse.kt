/*
 * Reset-password reply holding a success flag and a required, non-null message.
 */
package com.example.tuxraiz.data.remote

data class ResetPasswordResponse(
    val success: Boolean,
    val message: String
)
