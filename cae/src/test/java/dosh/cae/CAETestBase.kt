/*
 * Gives each test a fresh CAEProvider and helpers that wait for its io work and read stored
 * batches back as JSON. The io scheduler counts every task it hands to a single worker thread in
 * pending, so settle can poll until nothing is queued or running. onWorker runs test code on that
 * same thread, which puts direct DAO calls in line with the provider's own io work. Reading
 * helpers settle first, because saves are asynchronous. tearDownProvider settles before closing
 * the database and server.
 */
package dosh.cae

import android.app.Application
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dosh.core.DeviceIdRetriever
import dosh.core.GoogleAdIdRetriever
import dosh.core.monitors.LifecycleMonitorStore
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.Scheduler
import rx.schedulers.Schedulers
import rx.schedulers.TestScheduler
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A CAEProvider as an app builds it, on the real database and a local HTTP peer. Room refuses the
 * main thread, so io work runs on one worker thread; time on the computation scheduler moves only
 * when a test advances it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class CAETestBase {

    protected val server = MockWebServer()
    protected val computation = TestScheduler()
    /**
     * One thread, so io tasks run in submit order and a read queued after a write sees it.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private val pending = AtomicInteger()
    protected val io: Scheduler = Schedulers.from { task ->
        pending.incrementAndGet()
        worker.execute {
            try {
                task.run()
            } finally {
                pending.decrementAndGet()
            }
        }
    }

    protected lateinit var app: Application
    protected lateinit var lifecycleMonitorStore: LifecycleMonitorStore
    protected lateinit var caeBaseInfoProvider: CAEBaseInfoProvider
    protected lateinit var caeProvider: CAEProvider

    @Before
    fun setUpProvider() {
        app = RuntimeEnvironment.getApplication()
        // Tests compare reported app versions with VERSION, which is set here as the package's
        // versionName.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = VERSION
        lifecycleMonitorStore = LifecycleMonitorStore(app)
        caeBaseInfoProvider = CAEBaseInfoProvider(app, lifecycleMonitorStore)
        caeProvider = CAEProvider(
            app,
            lifecycleMonitorStore,
            CAEProperties(server.url("/cae").toString()),
            OkHttpClient(),
            caeBaseInfoProvider,
            CAEDeviceProvider(app, GoogleAdIdRetriever(app), DeviceIdRetriever(app)),
            computation,
            io,
            Schedulers.immediate()
        )
    }

    @After
    fun tearDownProvider() {
        // Settling first keeps queued writes from running against a closed database.
        settle()
        caeProvider.caeDatabase.close()
        worker.shutdown()
        server.shutdown()
    }

    /** Waits until the io work queued so far, and all it queued in turn, is done. */
    protected fun settle() {
        // Tasks run through onWorker go to the worker directly and are not counted here.
        while (pending.get() > 0) Thread.sleep(1)
    }

    /**
     * Blocks the caller until the block has run on the worker; an exception from the block comes
     * back wrapped by Future.get.
     */
    protected fun <T> onWorker(block: () -> T): T = worker.submit(Callable { block() }).get()

    /** Moves time on, from the worker thread, as the computation thread would. */
    protected fun advance(seconds: Long) {
        settle()
        // advanceTimeBy runs the due actions on the calling thread, so running it on the worker
        // keeps any Room access they make off the test thread.
        onWorker { computation.advanceTimeBy(seconds, TimeUnit.SECONDS) }
        settle()
    }

    /**
     * One queued response per code; later requests use them in this order.
     */
    protected fun respond(vararg codes: Int) = codes.forEach { server.enqueue(MockResponse().setResponseCode(it)) }

    /** The next batch the endpoint got, or null when none came. */
    protected fun sentBatch(): JsonObject? =
        server.takeRequest(1, TimeUnit.SECONDS)?.body?.readUtf8()?.let { json(it) }

    protected fun storedBatches(): List<JsonObject> = onWorker {
        caeProvider.caeDatabase.caeBatchDao().getAll().map { json(it.serializedContent) }
    }

    protected fun storedEvents(): List<JsonObject> = settle().let {
        storedBatches().flatMap { batch -> batch.getAsJsonArray("events").map { it.asJsonObject } }
    }

    protected fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    protected fun JsonObject.body(): JsonObject = getAsJsonObject("body")

    protected fun JsonObject.metadata(): JsonObject = body().getAsJsonObject("metadata")

    /** What each event is called: an event's name, a screen, or an error's code. */
    protected fun List<JsonObject>.names(): List<String> =
        map { it.body().run { get("name") ?: get("screen") ?: get("code") }.asString }

    companion object {
        const val VERSION = "3.61.0"
    }
}
