/*
 * Checks that CAEImpressionsTracker sends each impression id once until onUserSessionChanged,
 * under the impression's own userId.
 */
package dosh.cae

import dosh.cae.event.ImpressionMetadata
import dosh.core.model.feed.Analytic
import org.junit.Assert.assertEquals
import org.junit.Test

class CAEImpressionsTrackerTest : CAETestBase() {

    @Test
    fun impressionsAreSentOncePerSessionUnderTheirOwnUser() {
        caeProvider.identifyUser("signed-in")
        val tracker = CAEImpressionsTracker(caeProvider)
        val impression = ImpressionMetadata(
            "offer-1",
            "OfferImpression",
            listOf("source" to "nearbyFeed", "rank" to 1),
            listOf(Analytic("source", "map"), Analytic("brand", "Cafe")),
            "viewer"
        )
        tracker.trackImpressionEvent(impression)
        // The copy has the same id, so it is skipped; offer-2 is new and is sent.
        tracker.trackImpressionEvent(impression.copy())
        tracker.trackImpressionEvent(impression.copy(id = "offer-2", userId = null))
        tracker.onUserSessionChanged()
        // After onUserSessionChanged the first id counts as new again.
        tracker.trackImpressionEvent(impression)

        val events = storedEvents()
        assertEquals(List(3) { "OfferImpression" }, events.names())
        // Named pairs win over analytics with the same key: source stays nearbyFeed, while brand
        // is added from the analytics.
        assertEquals(json("""{"source":"nearbyFeed","brand":"Cafe","rank":1}"""), events[0].metadata())
        // The impression's userId replaces the identified signed-in user, even when that userId is
        // null.
        assertEquals(listOf("viewer", null, "viewer"), events.map { it.get("userId")?.asString })
    }
}
