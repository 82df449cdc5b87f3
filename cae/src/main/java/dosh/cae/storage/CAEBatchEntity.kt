package dosh.cae.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cae_batch")
data class CAEBatchEntity(
        @PrimaryKey(autoGenerate = true) var id: Long,
        @ColumnInfo var retryCounter: Int,
        @ColumnInfo var serializedContent: String
)
