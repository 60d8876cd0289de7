/*
 * Holds the fields for a new input catalog entry; only name and type are required, and the rest
 * default to null.
 */
package com.example.tuxraiz.data.remote

data class CreateInputCatalogRequest(
    val name: String,
    val type: String,
    val brand: String? = null,
    val unit: String? = null,
    val description: String? = null
)
