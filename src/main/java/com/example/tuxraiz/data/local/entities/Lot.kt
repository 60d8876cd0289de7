/*
 * Defines the Room table of crop lots, each linked to a parcel and its creating user. A row keeps
 * both the parcel's local id and its sync id, plus its own sync id and a sync status that starts
 * as pending.
 */
package com.example.tuxraiz.data.local.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a parcel or user cascades to its lots; both foreign key columns and lotCode are
 * indexed.
 */
@Entity(
  tableName = "lots",
  foreignKeys = [
    ForeignKey(
      entity = Parcel::class,
      parentColumns = ["id"],
      childColumns = ["parcelId"],
      onDelete = ForeignKey.CASCADE
    ),
    ForeignKey(
      entity = User::class,
      parentColumns = ["id"],
      childColumns = ["createdBy"],
      onDelete = ForeignKey.CASCADE
    )
  ],
  indices = [Index("parcelId"), Index("createdBy"), Index("lotCode")]
)
data class Lot(
  @PrimaryKey(autoGenerate = true) val id: Int = 0,
  val lotCode: String,
  val parcelId: Int,
  val parcelSyncId: String,
  val createdBy: Int,
  val syncId: String,
  val crop: String,
  val variety: String?,
  val sowingDate: String?,
  val harvestDate: String?,
  val quantityKg: Double?,
  val status: String,
  val climateConditions: String?,
  val destination: String,
  val showProducerName: Boolean,
  val isActive: Boolean = true,
  val harvestPhotoPath: String? = null, // Photo taken at harvest time
  val harvestedAt: String? = null,
  val syncStatus: String = "pending",
  val createdAt: String,
  val updatedAt: String
)
