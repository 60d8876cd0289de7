package com.example.tuxraiz.data.remote

/**
 * Login body: the account's email and password.
 */
data class AuthRequest(
    val email: String,
    val password: String
)
