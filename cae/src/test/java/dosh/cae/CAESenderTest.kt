/*
 * Checks how CAESender turns HTTP outcomes into CAERequestResult values and what it posts. Each
 * send queues one response on the MockWebServer and blocks on the Single from sendBatch. The batch
 * never changes, so the serialized body can be compared exactly.
 */
package dosh.cae

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dosh.cae.dto.CAEBatch
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** OkHttp takes itself to be on Android when Android's classes are there, so it runs on Robolectric's. */
@RunWith(RobolectricTestRunner::class)
class CAESenderTest {

    private val server = MockWebServer()
    private val client = OkHttpClient()
    private val sender = CAESender(Gson(), client, server.url("/cae").toString())
    /**
     * Null arguments leave their keys out of the JSON; the expected body below has only device,
     * ts, appVersion, applicationId, sessionId, userId and events.
     */
    private val batch = CAEBatch(JsonObject(), "2026-12-15T10:00:00+0000", "1.0", null, "app", null, "s", "u", null, JsonArray())

    private fun send(response: MockResponse) = server.enqueue(response).let { sender.sendBatch(batch).toBlocking().value() }

    private fun send(code: Int) = send(MockResponse().setResponseCode(code))

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun responsesAreSortedIntoSuccessRetryAndFinalFailure() {
        assertEquals(CAERequestResult.Success, send(200))
        assertEquals(CAERequestResult.Success, send(204))
        // A MockResponse with no code set answers 200, here with a body.
        assertEquals(CAERequestResult.Success, send(MockResponse().setBody("ok")))
        // OkHttp returns a connection to its pool only after the response is closed, so one idle
        // connection after three calls shows that each response was closed and the connection
        // reused.
        assertEquals(1, client.connectionPool.idleConnectionCount())
        assertEquals(CAERequestResult.RetrievableError, send(429))
        // NonRetrievableError is checked by type, not by equality, unlike the other two results.
        assertTrue(send(400) is CAERequestResult.NonRetrievableError)
        assertEquals(CAERequestResult.RetrievableError, send(503))

        // takeRequest gives the first recorded request, the 200 one; every request carries the
        // same batch.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
        assertEquals(
            """{"device":{},"ts":"2026-12-15T10:00:00+0000","appVersion":"1.0","applicationId":"app","sessionId":"s","userId":"u","events":[]}""",
            request.body.readUtf8()
        )
        server.shutdown()
        // With the server shut down the connection fails, and the Single emits RetrievableError
        // instead of an error.
        assertEquals(CAERequestResult.RetrievableError, sender.sendBatch(batch).toBlocking().value())
    }
}
