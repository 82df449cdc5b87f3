/*
 * Checks CAEBatch's capacity and retry rules on batches built directly. Each batch has ts set
 * hoursOld hours back; for example, 25 hours is 90,000,000 ms earlier.
 */
package dosh.cae

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import dosh.cae.dto.CAEBatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CAEBatchTest {

    private fun batch(hoursOld: Long = 0, retryCounter: Int = 0) = CAEBatch(
        JsonObject(),
        SimpleDateFormat(CAEBatch.ISO_8601, Locale.US).format(Date(Date().time - hoursOld * 3_600_000)),
        "1.0", null, "app", null, "s", null, null, JsonArray()
    ).also { it.retryCounter = retryCounter }

    @Test
    fun aBatchIsFullAtTwentyEventsAndAnAddedEventResetsItsRetries() {
        val batch = batch(retryCounter = 3)
        // After 19 adds the batch is not yet full, and adding has reset the counter from 3 to 0.
        repeat(19) { batch.addEvent(JsonPrimitive(it)) }
        assertFalse(batch.isFull())
        assertEquals(0, batch.retryCounter)
        batch.addEvent(JsonPrimitive(19))
        batch.retryCounter = 5
        // A 21st event on a full batch is dropped and leaves retryCounter at 5.
        batch.addEvent(JsonPrimitive(20))
        assertTrue(batch.isFull())
        assertEquals(20, batch.events.size())
        assertEquals(5, batch.retryCounter)
    }

    @Test
    fun aBatchIsRetriedUntilItIsBothADayOldAndPastEightRetries() {
        // Retries stop only when the batch is both over a day old and has a retryCounter of 8;
        // either condition alone still leaves it retrievable.
        assertTrue(batch(hoursOld = 0, retryCounter = 8).isRetrievable())
        assertTrue(batch(hoursOld = 25, retryCounter = 7).isRetrievable())
        assertFalse(batch(hoursOld = 25, retryCounter = 8).isRetrievable())
    }
}
