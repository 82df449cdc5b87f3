/*
 * Room access interface for the cae_batch table: it reads every row, and inserts, updates or
 * deletes one batch entity at a time.
 */
package dosh.cae.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface CAEBatchDao {
    @Query("select * from cae_batch")
    fun getAll(): List<CAEBatchEntity>

    /**
     * Returns the row id that Room generates, which the storage copies back into the batch.
     */
    @Insert
    fun insert(entity: CAEBatchEntity): Long

    @Update
    fun update(entity: CAEBatchEntity)

    @Delete
    fun delete(entity: CAEBatchEntity)
}
