/*
 * Checks what CAEProvider writes to its database for lifecycle calls, for names excluded by
 * setEventConfig, and for event data that brings its own variant and user. Each test calls the
 * provider directly, then reads the stored batches back through storedEvents. storedEvents first
 * waits for the io worker, since saves are queued there. The tests then compare event types,
 * bodies, names, user ids and variant arrays in call order.
 */
package dosh.cae

import dosh.cae.model.CAEEventData
import dosh.cae.model.CAEEventType
import dosh.cae.model.CAEVariant
import dosh.core.model.AppOpenTrigger
import dosh.core.model.Experiments
import org.junit.Assert.assertEquals
import org.junit.Test

class CAEProviderTest : CAETestBase() {

    @Test
    fun appLifecycleIsTrackedWithWhatOpenedTheApp() {
        caeProvider.trackAppLaunch(AppOpenTrigger.DeepLink("dosh://offers"))
        // The referrer copies the trigger's fields; the third launch, with a null trigger, has no
        // referrer key at all, as its expected body shows.
        caeProvider.trackAppLaunch(AppOpenTrigger.PushNotification("Cash back", "You earned 5 dollars"))
        caeProvider.trackAppLaunch(null)
        caeProvider.trackAppForeground()
        caeProvider.trackAppBackground()
        caeProvider.trackAppTerminated()

        val events = storedEvents()
        // All six calls are stored as LIFECYCLE events in the order they were made.
        assertEquals(List(6) { "LIFECYCLE" }, events.map { it.get("type").asString })
        assertEquals(
            listOf(
                """{"state":"LAUNCH","referrer":{"type":"DEEP_LINK","url":"dosh://offers"}}""",
                """{"state":"LAUNCH","referrer":{"type":"PUSH_NOTIFICATION","message":"You earned 5 dollars","title":"Cash back"}}""",
                """{"state":"LAUNCH"}""", """{"state":"FOREGROUND"}""", """{"state":"BACKGROUND"}""", """{"state":"TERMINATE"}"""
            ).map { json(it) },
            events.map { it.body() }
        )
    }

    @Test
    fun excludedEventsAndErrorsAreDroppedFromThenOn() {
        // Sent before setEventConfig, this event is stored, so exclusion holds only from that call
        // on; this is why "Hidden" still leads the expected names.
        caeProvider.track("Hidden")
        // The list holds event names and error codes alike: "hidden_error" is dropped below while
        // "shown_error" is stored.
        caeProvider.setEventConfig(listOf("Hidden", "hidden_error"))
        caeProvider.track("Hidden")
        caeProvider.trackEvent(CAEEventData(CAEEventType.EVENT.name, null, null, "Hidden"))
        caeProvider.trackError("It broke", "hidden_error", "minor")
        caeProvider.trackError("It broke", "shown_error", "minor")
        caeProvider.track("Shown")

        assertEquals(
            listOf("Hidden", "shown_error", "Shown"),
            storedEvents().names()
        )
    }

    @Test
    fun eventDataCarriesItsOwnVariantAndItsOwnUserOnlyWhenItSaysSo() {
        caeProvider.identifyUser("signed-in")
        caeProvider.setExperimentVariants(Experiments(mapOf("feed" to "A")))
        // With the flag false the event keeps its own user "viewer" and its own variant map=B in
        // place of the provider's feed=A.
        caeProvider.trackEvent(CAEEventData("EVENT", mapOf("k" to "v"), null, "Own", CAEVariant("map", "B"), false, "viewer"))
        // Here the flag is true, so the stored userId is the provider's "signed-in" even though
        // "viewer" is passed; with a null variant the provider's experiments fill "variants".
        caeProvider.trackEvent(CAEEventData("EVENT", null, null, "Provider's", null, true, "viewer"))

        val events = storedEvents()
        assertEquals(json("""{"k":"v"}"""), events[0].metadata())
        assertEquals(listOf("viewer", "signed-in"), events.map { it.get("userId").asString })
        assertEquals(
            listOf("""[{"name":"map","variant":"B"}]""", """[{"name":"feed","variant":"A"}]"""),
            events.map { it.getAsJsonArray("variants").toString() }
        )
    }
}
