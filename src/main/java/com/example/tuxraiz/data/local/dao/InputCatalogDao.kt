package com.example.tuxraiz.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.tuxraiz.data.local.entities.InputCatalog

@Dao
interface InputCatalogDao {

    /**
     * Rows with the same key are replaced, not kept. The returned row ids follow the order of
     * items.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<InputCatalog>): List<Long>

    /** Inserta o actualiza un único insumo en la BD local. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: InputCatalog): Long

    /**
     * Inactive items are left out, and results are grouped by type, then sorted by name within
     * each type.
     */
    @Query("SELECT * FROM input_catalog WHERE isActive = 1 ORDER BY type, name")
    suspend fun getAllActive(): List<InputCatalog>

    @Query("SELECT * FROM input_catalog WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): InputCatalog?

    /** Máximo id actual, o null si la tabla está vacía. */
    @Query("SELECT MAX(id) FROM input_catalog")
    suspend fun getMaxId(): Int?
}
