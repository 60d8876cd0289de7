/*
 * Holds a success flag with an optional message and an optional InputCatalogDto item, both null by
 * default.
 */
package com.example.tuxraiz.data.remote

data class CreateInputCatalogResponse(
    val success: Boolean,
    val message: String? = null,
    val item: InputCatalogDto? = null
)
