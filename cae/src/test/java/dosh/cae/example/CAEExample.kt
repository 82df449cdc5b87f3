/*
 * Uses the library as a host app would, with real schedulers and an endpoint taken from the
 * cae.url property. It builds the providers through their factories and a CAEProvider from them.
 * It identifies a user and tracks events through several services, then drives an Activity to the
 * background, which starts a flush. Finally it polls the batch table until it is empty or ten
 * seconds pass, and prints how many batches are left; it asserts nothing.
 */
package dosh.cae.example

import android.app.Activity
import android.os.Handler
import android.os.Looper
import dosh.cae.CAEAnalyticsService
import dosh.cae.CAEBaseInfoProvider_Factory
import dosh.cae.CAEDeviceProvider_Factory
import dosh.cae.CAEImpressionsTracker
import dosh.cae.CAEProperties
import dosh.cae.CAEProvider
import dosh.cae.analytics.AnalyticsProvidersDAO
import dosh.cae.analytics.AnalyticsService
import dosh.cae.analytics.OffersAnalyticsService
import dosh.cae.analytics.StateAnalyticsService
import dosh.cae.event.ImpressionMetadata
import dosh.core.DeviceIdRetriever
import dosh.core.GoogleAdIdRetriever
import dosh.core.monitors.LifecycleMonitorStore
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.Single
import rx.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * The library at work in its host, doing the app's part: it builds the CAE provider, tracks a few
 * events, then leaves the app, which flushes them to the CAE endpoint at once.
 *
 * Start the collector first: java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/collector/CAECollector.java &
 * then: mvn -q test -Dtest=CAEExample -Dcae.url=http://127.0.0.1:8090/
 */
@RunWith(RobolectricTestRunner::class)
class CAEExample {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        val lifecycleMonitorStore = LifecycleMonitorStore(app)
        // As a Dagger component would build them.
        val caeBaseInfoProvider = CAEBaseInfoProvider_Factory.create({ app }, { lifecycleMonitorStore }).get()
        val caeDeviceProvider = CAEDeviceProvider_Factory
            .create({ app }, { GoogleAdIdRetriever(app) }, { DeviceIdRetriever(app) })
            .get()
        // One thread for io, so Room work stays off the main thread and runs in order.
        val io = Schedulers.from(Executors.newSingleThreadExecutor())
        val caeProvider = CAEProvider(
            app,
            lifecycleMonitorStore,
            CAEProperties(System.getProperty("cae.url") ?: "http://127.0.0.1:8090/"),
            OkHttpClient(),
            caeBaseInfoProvider,
            caeDeviceProvider,
            Schedulers.computation(),
            io,
            Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
        )
        val analyticsProviders = AnalyticsProvidersDAO(listOf(caeProvider))
        // Identified first so the events tracked after it carry this user.
        AnalyticsService(analyticsProviders).identifyUser("example-user")

        val caeAnalyticsService = CAEAnalyticsService(caeProvider)
        caeAnalyticsService.trackGeneralNetworkFailure("https://api.example/graphql", "offers", "timeout")
        caeAnalyticsService.trackSDKLaunch("offers", app, "dosh://offers")
        caeAnalyticsService.trackReferralCodeSubmitted("WELCOME10")
        StateAnalyticsService(analyticsProviders).trackWallet()
        OffersAnalyticsService(analyticsProviders).didSearchOffers("coffee", "Austin", "Austin, TX")
        CAEImpressionsTracker(caeProvider).trackImpressionEvent(
            ImpressionMetadata("offer-1", "OfferImpression", listOf("source" to "nearbyFeed"), null, "example-user")
        )

        // The app comes to the foreground and leaves it: going to the background flushes at once.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()

        // Room refuses the main thread, so the count runs on io; every toBlocking().value()
        // subscribes again and counts afresh.
        val batchesLeft = Single.fromCallable { caeProvider.caeDatabase.caeBatchDao().getAll().size }.subscribeOn(io)
        var left = batchesLeft.toBlocking().value()
        // 10_000 ms gives the flush ten seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (left > 0 && System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main Looper, which the flush may need before the rows
            // go.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            left = batchesLeft.toBlocking().value()
        }
        // A nonzero count means the endpoint did not take every batch before the deadline.
        println("CAE example: $left batch(es) left in the database")
    }
}
