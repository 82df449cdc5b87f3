/*
 * Checks how CAEStorage fills batches, keeps batches in flight closed to new events, and drops
 * unreadable rows. It also checks that the database keeps rows across getDatabase calls. Events
 * are saved through the storage on the io scheduler, and the test waits with settle. Stored
 * batches are then read back as JSON, with direct DAO calls made through onWorker.
 */
package dosh.cae.storage

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dosh.cae.CAETestBase
import dosh.cae.dto.CAEBatch
import dosh.cae.event.CAEEvent
import dosh.cae.model.CAEBaseEventProps
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.schedulers.Schedulers
import java.util.Date

class CAEStorageTest : CAETestBase() {

    private val gson = Gson()
    private val storage by lazy {
        // The factory gives a new empty batch each time the storage needs one.
        CAEStorage(caeProvider.caeDatabase, gson, { batch() }, io, Schedulers.immediate())
    }
    private val props = CAEBaseEventProps(VERSION, "app", null, "session", "foreground", Date(), "UTC", null)

    private fun batch() = CAEBatch(JsonObject(), "2026-12-15T10:00:00+0000", VERSION, null, "app", null, "session", null, null, JsonArray())

    /**
     * Success does nothing and any error is rethrown, so a failed save fails the test.
     */
    private fun save(name: String) = storage.saveCAEEvent(CAEEvent(props, name), {}, { throw it })

    private fun storedNames() = storedBatches().map { batch -> batch.getAsJsonArray("events").map { it.asJsonObject.body().get("name").asString } }

    @Test
    fun aFullBatchIsFollowedByANewOneAndABatchInFlightTakesNoMoreEvents() {
        // 21 events give batches of 20 and 1, so a batch holds 20 events and the 21st starts a new
        // one.
        repeat(21) { save("E$it") }
        settle()
        assertEquals(listOf(20, 1), storedNames().map { it.size })

        // Both batches are marked in flight, so "Later" goes into a third batch instead of the one
        // holding a single event.
        assertEquals(2, onWorker { storage.getBatchesAndMarkAsInFlight().toBlocking().value() }.size)
        save("Later")
        settle()
        assertEquals(listOf(20, 1, 1), storedNames().map { it.size })
        assertEquals(listOf("Later"), storedNames().last())
    }

    @Test
    fun anUnreadableRowIsDeletedWhenTheBatchesLoad() {
        val dao = caeProvider.caeDatabase.caeBatchDao()
        onWorker {
            // This row cannot be parsed as a batch, so loading deletes it; the row inserted next
            // gets id 2 and is the only one left.
            dao.insert(CAEBatchEntity(0, 0, "not a batch"))
            dao.insert(CAEBatchEntity(0, 2, gson.toJson(batch())))
        }
        val loaded = onWorker { storage.getBatchesAndMarkAsInFlight().toBlocking().value() }

        assertEquals(listOf(2), loaded.map { it.retryCounter })
        assertEquals(listOf(2L), onWorker { dao.getAll().map { it.id } })
    }

    @Test
    fun theDatabaseKeepsBatchesAcrossInstances() {
        val first = CAEDatabase.getDatabase(app)
        // Two getDatabase calls on the same app; a write through the first is read through the
        // second.
        val second = CAEDatabase.getDatabase(app)
        onWorker {
            val dao = first.caeBatchDao()
            val id = dao.insert(CAEBatchEntity(0, 0, "{}"))
            val gone = dao.insert(CAEBatchEntity(0, 0, "{}"))
            dao.update(CAEBatchEntity(id, 3, """{"events":[]}"""))
            // Delete matches on the primary key alone, so the row goes even though the retry count
            // and content given here differ.
            dao.delete(CAEBatchEntity(gone, 0, ""))
            assertEquals(listOf(CAEBatchEntity(id, 3, """{"events":[]}""")), second.caeBatchDao().getAll())
        }
        first.close()
        second.close()
    }
}
