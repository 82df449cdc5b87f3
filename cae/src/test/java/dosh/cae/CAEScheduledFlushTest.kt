/*
 * Drives CAEScheduledFlush against a MockWebServer and the real batch table to check two things:
 * how each response code changes the stored rows, and when cancel succeeds. Each flush gets a
 * CAEStorage on the provider's database, a CAESender to the local endpoint, a start delay counted
 * on the TestScheduler, and the shared schedulers. Every finished or cancelled flush appends its
 * CAEFlushResult to results, so the assertions read them in order. Rows are inserted directly with
 * a chosen retry count, and after each flush the remaining rows are read back as id and retry
 * pairs.
 */
package dosh.cae

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import dosh.cae.dto.CAEBatch
import dosh.cae.storage.CAEBatchEntity
import dosh.cae.storage.CAEStorage
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import rx.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CAEScheduledFlushTest : CAETestBase() {

    private val gson = Gson()
    private val results = mutableListOf<CAEFlushResult>()
    private val storage by lazy { CAEStorage(caeProvider.caeDatabase, gson, { error("not saved") }, io, Schedulers.immediate()) }

    private fun flush(startDelay: Int = 0) = CAEScheduledFlush(
        storage,
        CAESender(gson, OkHttpClient(), server.url("/cae").toString()),
        startDelay,
        computation,
        io,
        Schedulers.immediate()
    ) { results += it }

    /** Stores a batch made two days ago, as a row the flush will read. */
    private fun store(retryCounter: Int) = onWorker {
        // 2 * 86_400_000 ms is 172,800,000 ms, two days before now, formatted with
        // CAEBatch.ISO_8601.
        val twoDaysAgo = SimpleDateFormat(CAEBatch.ISO_8601, Locale.US).format(Date(Date().time - 2 * 86_400_000L))
        val batch = CAEBatch(JsonObject(), twoDaysAgo, VERSION, null, "app", null, "session", null, null, JsonArray())
        batch.addEvent(JsonPrimitive("event"))
        // Id 0 lets the database assign the key; store returns the new row id, which the tests
        // compare with storedRetries.
        caeProvider.caeDatabase.caeBatchDao().insert(CAEBatchEntity(0, retryCounter, gson.toJson(batch)))
    }

    private fun storedRetries() = onWorker { caeProvider.caeDatabase.caeBatchDao().getAll().map { it.id to it.retryCounter } }

    @Test
    fun eachBatchIsRemovedKeptOrDroppedByItsResponse() {
        store(0)
        val kept = store(0)
        store(7)
        // The three responses are used in request order: the first row gets 200 and is removed,
        // the second gets 503 and stays with its counter raised from 0 to 1. The row already at 7
        // gets 500 and is deleted rather than kept.
        respond(200, 503, 500)
        flush().start()
        settle()
        assertEquals(listOf(kept to 1), storedRetries())

        // 404 is final: the kept row is deleted and this flush reports NON_RETRIEVABLE_ERRORS.
        respond(404)
        flush().start()
        settle()
        assertEquals(emptyList<Any>(), storedRetries())

        // With no rows left this flush sends nothing yet reports SUCCESS, so the server saw 3 + 1
        // = 4 requests.
        flush().start()
        settle()
        assertEquals(
            listOf(CAEFlushResult.RETRIEVABLE_ERRORS, CAEFlushResult.NON_RETRIEVABLE_ERRORS, CAEFlushResult.SUCCESS),
            results
        )
        assertEquals(4, server.requestCount)
    }

    @Test
    fun onlyAFlushThatIsNotRunningCanBeCancelled() {
        store(0)
        val idle = flush()
        // A flush that was never started can be cancelled; it reports CANCELLED, and starting it
        // afterwards sends nothing.
        assertTrue(idle.cancel())
        idle.start()
        val waiting = flush(5)
        waiting.start()
        settle()
        // The 5-unit delay has not passed, since time moves only through advance; cancelling here
        // also reports CANCELLED, and advance(10) then shows the delayed send never fires.
        assertTrue(waiting.cancel())
        advance(10)
        assertEquals(listOf(CAEFlushResult.CANCELLED, CAEFlushResult.CANCELLED), results)
        assertEquals(0, server.requestCount)

        // The 300 ms header delay keeps the request open, and takeRequest returns once the server
        // has it, so the next cancel is tried while the flush is running.
        server.enqueue(MockResponse().setHeadersDelay(300, TimeUnit.MILLISECONDS))
        val running = flush()
        running.start()
        server.takeRequest(5, TimeUnit.SECONDS)
        assertFalse(running.cancel())
        settle()
        // Once settled the flush is no longer running, so cancel succeeds again but adds no
        // CANCELLED after the SUCCESS.
        assertTrue(running.cancel())
        assertEquals(
            listOf(CAEFlushResult.CANCELLED, CAEFlushResult.CANCELLED, CAEFlushResult.SUCCESS),
            results
        )
    }
}
