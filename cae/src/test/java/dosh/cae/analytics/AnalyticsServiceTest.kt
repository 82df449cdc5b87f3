/*
 * Checks that AnalyticsService passes user, location, experiment and event calls on to its
 * providers. The first test uses only the CAE provider and reads the stored events back. The
 * second adds a proxy provider that records each call, to show which calls reach whom. The user
 * id, location and variants set earlier appear on events tracked later.
 */
package dosh.cae.analytics

import dosh.cae.CAETestBase
import dosh.cae.analytics.log.providers.Provider
import dosh.core.Location
import dosh.core.model.Experiments
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class AnalyticsServiceTest : CAETestBase() {

    @Test
    fun callsFanOutToTheCAEProvider() {
        val service = AnalyticsService(AnalyticsProvidersDAO(listOf(caeProvider)))
        service.identifyUser("user-1")
        service.updateLocation(Location(30.25, -97.75))
        service.setExperimentVariants(Experiments(mapOf("feed" to "A")))
        service.log("Opened", "from" to "push")
        // Stored as "UserAttributesUpdated", with the email and primaryEmailVerified false as
        // metadata.
        service.setUserAttribute("me@example.com")
        // The pair with a null value is left out of the metadata.
        service.track("Tapped", "button" to "ok", "missing" to null)
        service.track(Screen("Home"))
        service.trackError("It broke", "crash", "critical", "where" to "home")
        // After clearUser the next event has no userId key, which the null in the expected list
        // shows, yet its location and variants remain.
        service.clearUser()
        service.track("AfterClear")

        val events = storedEvents()
        assertEquals(
            listOf("Opened", "UserAttributesUpdated", "Tapped", "Home", "crash", "AfterClear"),
            events.names()
        )
        assertEquals(json("""{"from":"push"}"""), events[0].metadata())
        assertEquals(json("""{"primaryEmailAddress":"me@example.com","primaryEmailVerified":false}"""), events[1].metadata())
        assertEquals(json("""{"button":"ok"}"""), events[2].metadata())
        assertEquals(json("""{"code":"crash","message":"It broke","metadata":{"where":"home"},"severity":"critical"}"""), events[4].body())
        assertEquals(listOf("user-1", "user-1", "user-1", "user-1", "user-1", null), events.map { it.get("userId")?.asString })
        assertEquals(json("""{"lat":30.25,"lon":-97.75}"""), events[5].getAsJsonObject("location"))
        assertEquals("""[{"name":"feed","variant":"A"}]""", events[5].getAsJsonArray("variants").toString())
    }

    @Test
    fun emptyUserIdsAreIgnoredAndTheCAEFilterReachesTheCAEProviderAlone() {
        val calls = mutableListOf<String>()
        val other = Proxy.newProxyInstance(
            AnalyticsProvider::class.java.classLoader,
            arrayOf(AnalyticsProvider::class.java)
        ) { _, method, args -> calls += "${method.name} ${args?.first()}"; null } as AnalyticsProvider
        val service = AnalyticsService(AnalyticsProvidersDAO(listOf(other, caeProvider)))
        service.identifyUser("user-1")
        // An empty or null id reaches neither provider: calls has only "identifyUser user-1", and
        // both events stay on user-1.
        service.identifyUser("")
        service.identifyUser(null)
        // With the filter set to Provider.CAE only the CAE provider stores the event; a null
        // filter reaches every provider.
        service.track(arrayOf(Provider.CAE), arrayOf("k" to "v"), "OnlyCAE")
        service.track(null, arrayOf(), "Everyone")

        assertEquals(listOf("identifyUser user-1", "track Everyone"), calls)
        val events = storedEvents()
        assertEquals(listOf("OnlyCAE", "Everyone"), events.names())
        assertEquals(listOf("user-1", "user-1"), events.map { it.get("userId").asString })
    }
}
