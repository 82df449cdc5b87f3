/*
 * Turns each AnalyticsProvider call into a CAE event and hands it to a CAEDispatcher, which stores
 * it through CAEStorage in the Room database and later posts it. Each event gets a fresh snapshot
 * of the base info plus the current user, location and experiment variants. The fields set by
 * identifyUser, updateLocation, setExperimentVariants and setEventConfig are read only when an
 * event is added, so they must be set before the events they should mark. Only track, trackEvent
 * and trackError consult excludedEvents; screen and lifecycle events always pass.
 */
package dosh.cae

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import dosh.cae.analytics.AnalyticsProvider
import dosh.cae.analytics.AnalyticsUtil
import dosh.cae.analytics.Screen
import dosh.cae.dto.CAEBatch
import dosh.cae.event.CAEBaseEvent
import dosh.cae.event.CAEErrorEvent
import dosh.cae.event.CAEEvent
import dosh.cae.event.CAELifeCycleEvent
import dosh.cae.event.CAEScreenEvent
import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventData
import dosh.cae.model.CAEVariant
import dosh.cae.storage.CAEDatabase
import dosh.cae.storage.CAEStorage
import dosh.core.Location
import dosh.core.model.AppOpenTrigger
import dosh.core.model.Experiments
import dosh.core.monitors.LifecycleMonitorStore
import okhttp3.OkHttpClient
import rx.Scheduler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The CAE analytics provider: turns what is tracked into CAE events, which are stored in batches
 * and sent to the CAE endpoint, caeProperties.baseUrl.
 */
class CAEProvider(
    application: Application,
    lifecycleMonitorStore: LifecycleMonitorStore,
    caeProperties: CAEProperties,
    okHttpClient: OkHttpClient,
    private val caeBaseInfoProvider: CAEBaseInfoProvider,
    private val caeDeviceProvider: CAEDeviceProvider,
    computationScheduler: Scheduler,
    ioScheduler: Scheduler,
    mainScheduler: Scheduler
) : AnalyticsProvider {

    data class CAEAmazonError(val message: String?, val errorCode: String)

    /**
     * Its errorCode ends up under the event's errorInfo.error, where CAEAnalyticsServiceTest reads
     * it back as a JSON number.
     */
    data class CAEBranchError(val message: String?, val errorCode: Int)

    /**
     * LAUNCH, FOREGROUND, BACKGROUND and TERMINATE are the lifecycle states written into
     * CAELifeCycleEvent. USER_ATTRIBUTES_UPDATED is the name setUserAttribute tracks under, so
     * exclusions and CAEEventProvider listeners apply to it like any tracked name.
     */
    companion object {
        private const val USER_ATTRIBUTES_UPDATED = "UserAttributesUpdated"
        private const val LAUNCH = "LAUNCH"
        private const val FOREGROUND = "FOREGROUND"
        private const val BACKGROUND = "BACKGROUND"
        private const val TERMINATE = "TERMINATE"
    }

    // Event dates are written in the format of the batch's own timestamp.
    private val gson = GsonBuilder().setDateFormat(CAEBatch.ISO_8601).create()

    @VisibleForTesting
    internal val caeDatabase = CAEDatabase.getDatabase(application)

    /**
     * CAEStorage gets createBatch as a factory rather than a ready batch, so every batch it starts
     * snapshots the device, timestamp and userId at that moment. A batch's userId can therefore
     * differ from the userId on events added to it later.
     */
    private val caeDispatcher = CAEDispatcher(
        lifecycleMonitorStore,
        gson,
        CAEStorage(caeDatabase, gson, ::createBatch, ioScheduler, mainScheduler),
        computationScheduler,
        ioScheduler,
        mainScheduler,
        okHttpClient,
        caeProperties.baseUrl
    )

    /**
     * Null until identifyUser runs, and again after clearUser; both createBatch and addEvent's
     * default read it.
     */
    private var userId: String? = null
    private var location: Location? = null
    private var variants: List<CAEVariant>? = null
    /**
     * Empty means nothing is filtered; setEventConfig replaces the whole set.
     */
    private var excludedEvents: Set<String> = emptySet()

    /**
     * The device becomes a JsonObject, and languages becomes a JsonArray, or null when languages
     * is null. The batch starts with an empty events array.
     */
    private fun createBatch() = CAEBatch(
        gson.toJsonTree(caeDeviceProvider.getCAEDevice()).asJsonObject,
        SimpleDateFormat(CAEBatch.ISO_8601, Locale.US).format(Date()),
        caeBaseInfoProvider.appVersion,
        caeBaseInfoProvider.sdkVersion,
        caeBaseInfoProvider.applicationId,
        caeBaseInfoProvider.languages?.let { gson.toJsonTree(it).asJsonArray },
        caeBaseInfoProvider.sessionId,
        userId,
        null,
        JsonArray()
    )

    /**
     * Read anew for every event, so each event carries the foregroundId and foregroundTs current
     * when it was tracked.
     */
    private fun props() = with(caeBaseInfoProvider) {
        CAEBaseEventProps(
            appVersion,
            applicationId,
            sdkVersion,
            sessionId,
            foregroundId,
            foregroundTs,
            timeZone,
            languages
        )
    }

    /**
     * The defaults let callers override only userId and variants; location is always the current
     * one. Whatever the event was built with is overwritten here.
     */
    private fun addEvent(
        caeBaseEvent: CAEBaseEvent,
        userId: String? = this.userId,
        variants: List<CAEVariant>? = this.variants
    ) {
        caeBaseEvent.userId = userId
        caeBaseEvent.location = location
        caeBaseEvent.variants = variants
        caeDispatcher.addEvent(caeBaseEvent)
    }

    override fun identifyUser(userId: String?) {
        this.userId = userId
    }

    override fun clearUser() {
        userId = null
    }

    /**
     * toSet drops duplicate names; an empty list lifts every exclusion.
     */
    override fun setEventConfig(excludedEvents: List<String>) {
        this.excludedEvents = excludedEvents.toSet()
    }

    override fun setExperimentVariants(experiments: Experiments) {
        // Each experiment becomes one CAEVariant: {onboarding=B} gives [CAEVariant(onboarding,
        // B)], which events serialize as [{"name":"onboarding","variant":"B"}].
        variants = experiments.variants.map { (name, variant) -> CAEVariant(name, variant) }
    }

    override fun updateLocation(location: Location?) {
        this.location = location
    }

    override fun log(event: String, parameters: Pair<String, Any>) {
        // The single pair becomes a one-entry attribute list, so logging takes the same exclusion
        // and listener path as track.
        track(event, parameters)
    }

    override fun track(screen: Screen) {
        // Screen events skip excludedEvents and are not passed to CAEEventProvider listeners.
        addEvent(CAEScreenEvent(props(), screen.state))
    }

    override fun track(eventName: String, vararg attributes: Pair<String, Any?>) {
        // Checked before listeners are told, so an excluded name reaches neither the listeners nor
        // storage.
        if (eventName in excludedEvents) return
        CAEEventProvider.onNewEvent(eventName, attributes.toList())
        addEvent(CAEEvent(props(), eventName, AnalyticsUtil.getMapFromListOfPairs(attributes)))
    }

    override fun trackError(
        message: String,
        code: String,
        severity: String,
        vararg attributes: Pair<String, Any?>
    ) {
        // Errors are excluded by code, not by message.
        if (code in excludedEvents) return
        addEvent(
            CAEErrorEvent(
                props(),
                AnalyticsUtil.getMapFromListOfPairs(attributes),
                severity,
                message,
                code
            )
        )
    }

    fun trackLifecycle(sdkLifeCycleEvent: CAELifeCycleEvent.SDKLifeCycleEvent) {
        addEvent(CAELifeCycleEvent(props(), sdkLifeCycleEvent))
    }

    /**
     * The data's variant stands for this event alone. Its userId is sent only when
     * overrideUserId is false; otherwise the identified user's is.
     */
    fun trackEvent(caeEventData: CAEEventData) {
        // Unlike track, this path never notifies CAEEventProvider listeners.
        if (caeEventData.name in excludedEvents) return
        addEvent(
            CAEEvent(props(), caeEventData.name, caeEventData.properties),
            if (caeEventData.overrideUserId) userId else caeEventData.userId,
            caeEventData.variants?.let { listOf(it) } ?: variants
        )
    }

    override fun trackAppLaunch(appOpenTrigger: AppOpenTrigger?) {
        // The when covers every AppOpenTrigger case plus null. A deep link adds its url, a push
        // adds its title and message, and null gives a bare LAUNCH.
        addEvent(
            when (appOpenTrigger) {
                is AppOpenTrigger.DeepLink -> CAELifeCycleEvent(props(), LAUNCH, appOpenTrigger.url)
                is AppOpenTrigger.PushNotification ->
                    CAELifeCycleEvent(props(), LAUNCH, appOpenTrigger.title, appOpenTrigger.message)
                null -> CAELifeCycleEvent(props(), LAUNCH)
            }
        )
    }

    override fun trackAppForeground() {
        addEvent(CAELifeCycleEvent(props(), FOREGROUND))
    }

    override fun trackAppBackground() {
        addEvent(CAELifeCycleEvent(props(), BACKGROUND))
    }

    override fun trackAppTerminated() {
        addEvent(CAELifeCycleEvent(props(), TERMINATE))
    }

    override fun setUserAttribute(attributes: Array<out Pair<String, Any?>>) {
        // Spread into track, so the attributes become that event's properties.
        track(USER_ATTRIBUTES_UPDATED, *attributes)
    }
}
