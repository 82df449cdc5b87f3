/*
 * Calls one or more methods on each analytics service over a DAO holding only the CAE provider. It
 * then checks the stored names and metadata, which show how each service shapes its data. One test
 * covers a method from every service. The others cover rules inside single services: map offer
 * views are sent once until cleared, account methods accept only exact modal selections, and bonus
 * taps skip unknown states. Metadata values are read back through values, which rereads the
 * database each time.
 */
package dosh.cae.analytics

import dosh.cae.CAETestBase
import dosh.cae.spec.generated.LinkCardSpec.CreditCardLinked
import dosh.cae.spec.generated.MetricsSpec.Operation
import dosh.cae.spec.generated.MetricsSpec.PerformanceMetrics
import dosh.core.Location
import dosh.core.SectionContentItem.ContentFeedItemBonus
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.Account
import dosh.core.model.AccountType
import dosh.core.model.DoshCardNetwork
import dosh.core.model.OffersMapMarkerData
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.Bonus
import dosh.core.model.feed.ContentFeedItemBonusState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AnalyticsServicesTest : CAETestBase() {

    private val providers by lazy { AnalyticsProvidersDAO(listOf(caeProvider)) }

    /**
     * One entry per stored event: the metadata value as a string, or null when the key is absent.
     */
    private fun values(key: String) = storedEvents().map { it.metadata().get(key)?.asString }

    @Test
    fun eachServiceRecordsItsEvents() {
        AccountsAnalyticsService(providers).trackCardDelinked("cognito-1", DoshCardNetwork.VISA)
        CardLinkingAnalyticsService(providers).trackCardLinkAppForm(true, 0)
        FeedAnalyticsService(providers).trackContentFeedItemTapped(listOf(Analytic("offerId", "o1")))
        // The query string is dropped; baseUrl keeps only scheme, host and path.
        GeneralAnalyticsService(providers).onBrowserLaunched("https://shop.example/path?token=secret")
        // The update shows up twice: as the event's metadata and as the top-level location of the
        // stored event.
        LocationAnalyticsService(AnalyticsService(providers)).onLocationUpdated(Location(30.25, -97.75))
        OffersAnalyticsService(providers).didSearchOffers("coffee", "Austin", "Austin, TX")
        PerformanceAnalyticsService(providers).trackAppPerformance(
            PerformanceMetrics(Operation.SDK_PRESENTATION, "start", "end", 1.5f)
        )
        StateAnalyticsService(providers).trackCards()

        val events = storedEvents()
        // The last event, the "Cards Screen" screen event, is checked on its own below and left
        // out of this list.
        assertEquals(
            listOf(
                "UserDidDeLinkCard", CreditCardLinked().name, "ContentFeedItemTapped", "BrowserLaunched",
                "LocationUpdated", "DidSearchForOffers", "PerformanceMetrics"
            ),
            events.dropLast(1).names()
        )
        assertEquals(json("""{"cardType":"visa","cognitoID":"cognito-1"}"""), events[0].metadata())
        assertEquals(json("""{"didAdd":true,"failedAttempts":0}"""), events[1].metadata())
        assertEquals(json("""{"offerId":"o1"}"""), events[2].metadata())
        assertEquals("https://shop.example/path", events[3].metadata().get("baseUrl").asString)
        assertEquals(json("""{"lat":30.25,"lon":-97.75}"""), events[4].metadata())
        assertEquals(json("""{"lat":30.25,"lon":-97.75}"""), events[4].getAsJsonObject("location"))
        // Operation.SDK_PRESENTATION is stored as "sdkPresentation".
        assertEquals("sdkPresentation", events[6].metadata().get("operation").asString)
        assertEquals("Cards Screen", events[7].body().get("screen").asString)
    }

    @Test
    fun mapOfferViewsAreSentOnceUntilClearedAndVenueClicksCarryBothPositions() {
        val offers = OffersAnalyticsService(providers)
        offers.onMapOfferViewed("Cafe", 5f, "o1", "PERCENT")
        // Same name, amount and offer as the call before, so nothing new is stored.
        offers.onMapOfferViewed("Cafe", 5f, "o1", "PERCENT")
        // A changed amount counts as a new view and is stored; after clearMapOffersViewed the
        // first view is stored again, giving three OfferViewed events.
        offers.onMapOfferViewed("Cafe", 6f, "o1", "PERCENT")
        offers.clearMapOffersViewed()
        offers.onMapOfferViewed("Cafe", 5f, "o1", "PERCENT")
        // The user's position comes from the first Location and the offer's position from the
        // marker; cashback 7.9 is stored as 7, and clickLocation is "map".
        offers.onMapVenueMarkedClicked(
            Location(30.5, -97.5),
            OffersMapMarkerData(
                "b1", "Cafe", Location(30.25, -97.25),
                OffersMapMarkerData.BrandOfferNearbyDetails("o1", OffersMapMarkerData.CashBack(7.9, "PERCENT"))
            )
        )

        val events = storedEvents()
        assertEquals(listOf("OfferViewed", "OfferViewed", "OfferViewed", "OfferClickedLocal"), events.names())
        assertEquals(listOf("5.0", "6.0", "5.0", null), values("cashbackAmount"))
        assertEquals(
            json(
                """{"brandId":"b1","brandName":"Cafe","offerId":"o1","cashBackAmount":7,"cashBackType":"PERCENT",
                "usersLatitude":30.5,"usersLongitude":-97.5,"offerLatitude":30.25,"offerLongitude":-97.25,
                "clickLocation":"map"}"""
            ),
            events[3].metadata()
        )
    }

    @Test
    fun accountsReportOnlyExactModalSelectionsAndOtherAccountTypesAsOther() {
        val accounts = AccountsAnalyticsService(providers)
        accounts.trackCardDelinkModalSelectionPt1(AccountsAnalyticsService.DELINK)
        // The literal "DELINK" yields no event, so only the constant's own value is accepted;
        // likewise "other" gives no ManageCardSettings event below.
        accounts.trackCardDelinkModalSelectionPt1("DELINK")
        accounts.trackManageCardSettings(AccountsAnalyticsService.CANCEL)
        accounts.trackManageCardSettings("other")
        accounts.trackAddPaypalAccountClicked()
        // PLAID is stored as "plaid"; CARD, on the next line, is stored as "other".
        accounts.trackDisconnectAccount(Account(AccountType.PLAID))
        accounts.trackDisconnectAccount(Account(AccountType.CARD))

        assertEquals(
            listOf(
                "DeLinkCardAlertPt1", "ManageCardSettings", "AccountsClickAddAccount",
                "AccountsClickDisconnectAccount", "AccountsClickDisconnectAccount"
            ),
            storedEvents().names()
        )
        assertEquals(listOf("delink", "cancel", null, null, null), values("modalSelection"))
        assertEquals(listOf(null, null, "paypal", "plaid", "other"), values("accountType"))
    }

    @Test
    fun bonusTapsReportTheirVisualStateAndSkipUnknownStatesOrMissingBonuses() {
        val feed = FeedAnalyticsService(providers)
        // A null state builds a bonus with no metadata at all; every bonus has 500 as its cash
        // back amount.
        fun bonus(state: ContentFeedItemBonusState?, alert: Bonus.Alert? = null) = Bonus.ContentFeedItemBonusAwardReward(
            state?.let { Bonus.Metadata(it, alert) },
            Bonus.CashBack(Bonus.Amount(500))
        )
        val goAlert = Bonus.Alert(Bonus.ActionButton("Go", Bonus.Action(DeepLinkAction.Terminate("dosh://go"))))
        // The alert supplies actionText "Go" and, from the Terminate deep link, actionUrl.
        feed.trackBonusItemTapped(ContentFeedItemBonus("locked", bonus(ContentFeedItemBonusState.LOCKED, goAlert)))
        feed.trackBonusItemTapped(ContentFeedItemBonus("unlocked", bonus(ContentFeedItemBonusState.UNLOCKED)))
        feed.trackBonusItemTapped(ContentFeedItemBonus("completed", bonus(ContentFeedItemBonusState.COMPLETED)))
        // An UNKNOWN state, or missing metadata on the next line, yields no event for an item tap.
        feed.trackBonusItemTapped(ContentFeedItemBonus("unknown", bonus(ContentFeedItemBonusState.UNKNOWN)))
        feed.trackBonusItemTapped(ContentFeedItemBonus("no metadata", bonus(null)))
        // A button tap is stored even without metadata, just with no visualState; a missing bonus,
        // on the next line, yields no event.
        feed.trackBonusActionButtonTapped(ContentFeedItemBonus("button", bonus(null)))
        feed.trackBonusActionButtonTapped(ContentFeedItemBonus("no bonus", null))

        val events = storedEvents()
        assertEquals(listOf("locked", "unlocked", "completed", "button"), values("bonusId"))
        assertEquals(listOf("locked", "unlocked", "completed", null), values("visualState"))
        assertEquals(
            json("""{"bonusId":"locked","visualState":"locked","actionText":"Go","actionUrl":"dosh://go","cashBack":500}"""),
            events[0].metadata()
        )
        assertEquals("ActEarnBonusDetailsButtonTapped", events[3].body().get("name").asString)
        // With no alert, the metadata has no actionText key.
        assertFalse(events[1].metadata().has("actionText"))
    }
}
