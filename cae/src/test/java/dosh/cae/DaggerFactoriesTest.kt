/*
 * Builds each service through its generated factory, with dependencies passed as lambdas, and
 * checks that one call per service reaches the CAE provider's database. The stored event names are
 * compared in call order. The base-info and device providers are built the same way and checked
 * for the app version and OS they report.
 */
package dosh.cae

import dosh.cae.analytics.AccountsAnalyticsService_Factory
import dosh.cae.analytics.AnalyticsProvidersDAO
import dosh.cae.analytics.AnalyticsService
import dosh.cae.analytics.CardLinkingAnalyticsService_Factory
import dosh.cae.analytics.LocationAnalyticsService_Factory
import dosh.cae.analytics.OffersAnalyticsService_Factory
import dosh.cae.analytics.PerformanceAnalyticsService_Factory
import dosh.cae.analytics.StateAnalyticsService_Factory
import dosh.cae.event.ImpressionMetadata
import dosh.cae.spec.generated.MetricsSpec.RequestMetrics
import dosh.core.DeviceIdRetriever
import dosh.core.GoogleAdIdRetriever
import dosh.core.Location
import org.junit.Assert.assertEquals
import org.junit.Test

class DaggerFactoriesTest : CAETestBase() {

    @Test
    fun theFactoriesBuildWorkingInstances() {
        // The DAO lists only caeProvider, so every service call below ends up in the same
        // database.
        val dao = AnalyticsProvidersDAO(listOf(caeProvider))
        CAEAnalyticsService_Factory.create { caeProvider }.get().trackShowOffersClicked()
        CAEImpressionsTracker_Factory.create { caeProvider }.get()
            .trackImpressionEvent(ImpressionMetadata("1", "Impression", null, null))
        AccountsAnalyticsService_Factory.create { dao }.get().trackCardsTabEvent()
        CardLinkingAnalyticsService_Factory.create { dao }.get().addCardSecurityViewed()
        // This factory takes an AnalyticsService rather than the DAO.
        LocationAnalyticsService_Factory.create { AnalyticsService(dao) }.get().onLocationUpdated(Location(1.0, 2.0))
        OffersAnalyticsService_Factory.create { dao }.get().didSearchForOfferLocation()
        PerformanceAnalyticsService_Factory.create { dao }.get()
            .trackNetworkPerformance(RequestMetrics("", "offers", "start", "end", 0.5f))
        StateAnalyticsService_Factory.create { dao }.get().trackWallet()
        val baseInfo = CAEBaseInfoProvider_Factory.create({ app }, { lifecycleMonitorStore }).get()
        val device = CAEDeviceProvider_Factory.create({ app }, { GoogleAdIdRetriever(app) }, { DeviceIdRetriever(app) }).get()

        // "Wallet Screen" is a screen event, found through names() falling back to the screen
        // field.
        assertEquals(
            listOf(
                "OffersClicked", "Impression", "CardTabVisited", "AddCardSecurityViewed", "LocationUpdated",
                "DidSearchForOfferLocation", "RequestMetrics", "Wallet Screen"
            ),
            storedEvents().names()
        )
        // VERSION was set as the package's versionName during setup.
        assertEquals(VERSION, baseInfo.appVersion)
        assertEquals("Android", device.getCAEDevice().os)
    }
}
