/*
 * Room database, version 1, that holds only the batch table, with a factory that opens it from the
 * application context.
 */
package dosh.cae.storage

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [CAEBatchEntity::class], version = 1)
abstract class CAEDatabase : RoomDatabase() {
    abstract fun caeBatchDao(): CAEBatchDao

    companion object {
        private const val DB_NAME = "dosh-cae.db"

        fun getDatabase(application: Application): CAEDatabase {
            // Each call builds a new instance, but the file name is fixed, so every instance opens
            // the same database file.
            return Room.databaseBuilder(application, CAEDatabase::class.java, DB_NAME).build()
        }
    }
}
