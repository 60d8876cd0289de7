/*
 * Describes one catalog input; brand, unit and description may be null, and entries default to
 * active.
 */
package com.example.tuxraiz.data.local.entities

import androidx.room.PrimaryKey

data class InputCatalog(
    @PrimaryKey val id: Int,
    val name: String,
    val type: String,
    val brand: String?,
    val unit: String?,
    val description: String?,
    val isActive: Boolean = true
)
