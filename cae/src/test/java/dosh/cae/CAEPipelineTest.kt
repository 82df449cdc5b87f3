/*
 * Sends events through AnalyticsService, StateAnalyticsService and CAEAnalyticsService over one
 * CAEProvider, then lets the first flush post them and checks the single batch. It also confirms
 * that the batch is deleted after a 200 and that listeners hear only the plainly tracked event.
 */
package dosh.cae

import dosh.cae.analytics.AnalyticsProvidersDAO
import dosh.cae.analytics.AnalyticsService
import dosh.cae.analytics.StateAnalyticsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CAEPipelineTest : CAETestBase() {

    @Test
    fun trackedEventsArePostedAsOneBatchAndRemovedAfterSuccess() {
        val heard = mutableListOf<Pair<String, List<Pair<String, String?>>>>()
        val listener: (String, List<Pair<String, String?>>) -> Unit = { name, properties -> heard += name to properties }
        // Removed in finally because CAEEventProvider is shared, and a leftover listener would
        // still hear later tests' events.
        CAEEventProvider.addListener(listener)
        val providers = AnalyticsProvidersDAO(listOf(caeProvider))
        val caeAnalyticsService = CAEAnalyticsService(caeProvider)
        try {
            // Identifying first makes user-1 the userId of the batch and of every event.
            AnalyticsService(providers).identifyUser("user-1")
            caeAnalyticsService.trackReferralCodeSubmitted("CODE1")
            caeAnalyticsService.trackSSLError("https://api.example/graphql", "query", "handshake failed")
            StateAnalyticsService(providers).trackWallet()
            caeAnalyticsService.trackSDKDismiss("offers")
        } finally {
            CAEEventProvider.removeListener(listener)
        }
        respond(200)
        // The first flush fires 5 s after tracking, as CAEDispatcherTest times it.
        advance(5)

        val batch = sentBatch()!!
        assertEquals(VERSION, batch.get("appVersion").asString)
        assertEquals(caeBaseInfoProvider.sessionId, batch.get("sessionId").asString)
        assertEquals("user-1", batch.get("userId").asString)
        assertEquals("Android", batch.getAsJsonObject("device").get("os").asString)
        // ts is written to whole seconds, with a four-digit zone offset and no colon.
        assertTrue(batch.get("ts").asString.matches(Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d[+-]\d{4}""")))
        val events = batch.getAsJsonArray("events").map { it.asJsonObject }
        // There is one event per call, in call order, each typed by the kind of event its call
        // adds.
        assertEquals(listOf("EVENT", "ERROR", "SCREEN", "LIFECYCLE"), events.map { it.get("type").asString })
        assertEquals("CODE1", events[0].metadata().get("referralCode").asString)
        assertEquals("graphql_ssl_failure", events[1].body().get("code").asString)
        assertEquals("handshake failed", events[1].metadata().getAsJsonObject("errorInfo").get("error").asString)
        assertEquals("Wallet Screen", events[2].body().get("screen").asString)
        assertEquals("offers", events[3].metadata().get("experience").asString)
        assertTrue(events.all { it.get("userId").asString == "user-1" })
        assertEquals(emptyList<Any>(), storedBatches())
        // Only the referral event reached the listener; error, screen and lifecycle events are
        // never passed to CAEEventProvider.
        assertEquals(listOf("ReferCodeSubmission" to listOf("referralCode" to "CODE1")), heard)
    }
}
