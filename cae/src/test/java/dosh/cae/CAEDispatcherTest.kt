/*
 * Times CAEDispatcher's flushes by counting the requests server receives as advance() moves time
 * forward in seconds.
 */
package dosh.cae

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric

class CAEDispatcherTest : CAETestBase() {

    /**
     * Proves a request lands exactly at the given second: none one second before, then one more at
     * that second.
     */
    private fun assertRequestsAfter(seconds: Long, before: Int) {
        advance(seconds - 1)
        assertEquals(before, server.requestCount)
        advance(1)
        assertEquals(before + 1, server.requestCount)
    }

    @Test
    fun failedFlushesAreRetriedWithFourFoldBackOffUpToItsCap() {
        caeProvider.track("Retried")
        // The first flush comes 5 s after tracking, and each failed try then waits four times
        // longer: 4, 16 … 16384, until the wait holds at 65536. Nine failures followed by a 200
        // make ten requests in all, after which nothing more is sent.
        val delays = listOf(5L, 4, 16, 64, 256, 1024, 4096, 16384, 65536, 65536)
        respond(429, 500, 503, 502, 429, 500, 500, 500, 500, 200)

        delays.forEachIndexed { sent, delay -> assertRequestsAfter(delay, sent) }
        assertEquals(emptyList<Any>(), storedBatches())
        advance(100_000)
        assertEquals(delays.size, server.requestCount)
    }

    @Test
    fun theBackgroundFlushesAtOnceWithoutRetriesAndTheForegroundStartsAnew() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val foregroundId = caeBaseInfoProvider.foregroundId
        caeProvider.track("Kept")
        respond(500, 500, 200)
        assertRequestsAfter(5, 0)

        activity.pause().stop()
        // Going to the background flushes at once, and its 500 leaves the batch stored with no
        // retry scheduled. Coming back starts a new 5 s flush under a new foregroundId.
        settle()
        assertEquals(2, server.requestCount)
        advance(100_000)
        assertEquals(2, server.requestCount)
        assertEquals(1, storedBatches().size)

        activity.start()
        assertNotEquals(foregroundId, caeBaseInfoProvider.foregroundId)
        assertRequestsAfter(5, 2)
        assertEquals(emptyList<Any>(), storedBatches())
    }
}
