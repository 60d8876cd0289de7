/*
 * Declares the Room database over six entity tables and hands out one shared instance per process.
 * getDatabase builds it lazily on the first call with double-checked locking and returns the same
 * object afterwards. Room's generated code implements each DAO accessor. Destructive migration is
 * enabled and no migrations are added, so a schema version change such as 7 to 8 drops and
 * recreates the tables, losing locally stored rows.
 */
package com.example.tuxraiz.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.example.tuxraiz.data.local.dao.InputCatalogDao
import com.example.tuxraiz.data.local.dao.LotDao
import com.example.tuxraiz.data.local.dao.LotInputDao
import com.example.tuxraiz.data.local.dao.LotSaleDao
import com.example.tuxraiz.data.local.dao.NfcTagDao
import com.example.tuxraiz.data.local.dao.ParcelDao
import com.example.tuxraiz.data.local.entities.InputCatalog
import com.example.tuxraiz.data.local.entities.Lot
import com.example.tuxraiz.data.local.entities.LotInput
import com.example.tuxraiz.data.local.entities.LotSale
import com.example.tuxraiz.data.local.entities.NfcTag
import com.example.tuxraiz.data.local.entities.Parcel

@Database(
    entities = [Parcel::class, Lot::class, NfcTag::class, LotInput::class, LotSale::class, InputCatalog::class],
    version = 8,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun parcelDao(): ParcelDao
    abstract fun lotDao(): LotDao
    abstract fun nfcTagDao(): NfcTagDao
    abstract fun lotInputDao(): LotInputDao
    abstract fun lotSaleDao(): LotSaleDao
    abstract fun inputCatalogDao(): InputCatalogDao

    companion object {
        /**
         * Volatile makes a completed assignment visible to other threads, so the unlocked fast
         * path in getDatabase does not read a stale null after another thread has built the
         * instance.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock: a thread that waited here takes the instance the
                // first one built.
                INSTANCE?.let { return it }
                // The application context is passed so the singleton does not keep the calling
                // activity alive.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "tuxraiz_local_db"
                )
                .fallbackToDestructiveMigration()
                .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
