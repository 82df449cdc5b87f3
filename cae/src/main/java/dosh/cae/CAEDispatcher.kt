/*
 * Batches stored events into delayed flushes. addEvent saves each event through CAEStorage and
 * then asks for a flush. scheduleNextFlush builds a CAEScheduledFlush from the factory only when
 * none is pending, so repeated events share one flush. That flush reports back through
 * caeFlushResultFunction, which clears the pending slot and, on retryable errors in foreground,
 * raises retryCounter and schedules again with an exponential delay. Lifecycle changes drive the
 * rest: going to background cancels the pending flush and starts one with no delay, and coming to
 * foreground resets the counter and schedules a normal flush.
 */
package dosh.cae

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import dosh.cae.event.CAEBaseEvent
import dosh.cae.storage.CAEStorage
import dosh.core.log.DoshLogger
import dosh.core.monitors.LifecycleMonitorStore
import dosh.core.utils.noOp
import okhttp3.OkHttpClient
import rx.Scheduler
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

class CAEDispatcher(
        lifecycleMonitorStore: LifecycleMonitorStore,
        private val gson: Gson,
        private val caeStorage: CAEStorage,
        private val computationScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val mainScheduler: Scheduler,
        okHttpClient: OkHttpClient,
        url: String,
        private val caeScheduledFlushFactory: (CAEStorage, CAESender, Int, Scheduler, Scheduler, Scheduler, ((CAEFlushResult) -> Unit)) -> CAEScheduledFlush =
                { caeStorage, caeSender, startDelay, computationScheduler, ioScheduler, mainScheduler, caeFlushResultFunction ->
                    CAEScheduledFlush(caeStorage, caeSender, startDelay, computationScheduler, ioScheduler, mainScheduler, caeFlushResultFunction)
                }
) {

    companion object {
        private const val TAG = "CAEDispatcher"
        @VisibleForTesting
        const val INITIAL_DELAY_SECONDS = 5
        @VisibleForTesting
        const val BASE_BACK_OFF_EXPONENTIAL = 4
        @VisibleForTesting
        const val MAX_FLUSH_RETRY_COUNTER = 8
    }

    // Built on first use, so the client and URL are only used once the first flush is created.
    private val caeSender: CAESender by lazy {
        CAESender(gson, okHttpClient, url)
    }
    // The one pending flush, or null when there is none; scheduleNextFlush checks it so it never
    // starts a second one.
    private var currentCAEScheduledFlush: CAEScheduledFlush? = null
    private var retryCounter = 0
    private var background = false

    private val caeFlushResultFunction: ((CAEFlushResult) -> Unit) = { caeFlushResult ->
        currentCAEScheduledFlush = null
        when (caeFlushResult) {
            CAEFlushResult.SUCCESS -> {
                retryCounter = 0
            }
            CAEFlushResult.RETRIEVABLE_ERRORS -> {
                // In background no retry is scheduled, and the counter keeps its value until
                // onApplicationForeground resets it to zero.
                if (!background) {
                    incrementRetryCounter()
                    scheduleNextFlush()
                    Unit
                }
            }
            CAEFlushResult.NON_RETRIEVABLE_ERRORS -> {
                // do nothing not necessary at this moment
                noOp()
            }
            CAEFlushResult.CANCELLED -> {
                // once a flush is cancelled it won't change it state to retry anymore.
                noOp()
            }
        }
    }

    init {
        // Errors from the state stream and exceptions thrown by the handlers are both swallowed,
        // so a failing handler does not end the subscription.
        lifecycleMonitorStore
                .getApplicationLifecycleState()
                .subscribe( { applicationState ->
                    try {
                        when (applicationState) {
                            LifecycleMonitorStore.ApplicationState.BACKGROUND -> {
                                onApplicationBackground()
                            }
                            LifecycleMonitorStore.ApplicationState.FOREGROUND -> {
                                onApplicationForeground()
                            }
                            else -> noOp()
                        }
                    } catch (e: Exception) {
                        noOp()
                    }
                } )
                { noOp() }
    }

    fun addEvent(caeBaseEvent: CAEBaseEvent){
        caeStorage.saveCAEEvent(caeBaseEvent,
                {
                    scheduleNextFlush()
                },
                { error ->
                    DoshLogger.e(
                            TAG,
                            "An error has occurred storing a cae event",
                            error
                    )
                }
        )
    }

    /**
     * Needs to be called when the app enters foreground.
     * It will check for new data to be sent.
     */
    private fun onApplicationForeground() {
        background = false
        retryCounter = 0
        scheduleNextFlush()
    }

    private fun onApplicationBackground() {
        // True when no flush is pending or cancel() does not return false. Only then is the slot
        // cleared and a flush with zero delay started in its place, so stored events are sent as
        // the app goes to background.
        if (currentCAEScheduledFlush?.cancel() != false) {
            currentCAEScheduledFlush = null
            scheduleNextFlush(true)
        }
        background = true
    }

    private fun scheduleNextFlush(immediate: Boolean = false) {
        if (currentCAEScheduledFlush == null) {
            val startDelay = if (immediate) 0 else getNextFlushCycleFromNowInSeconds()

            currentCAEScheduledFlush = caeScheduledFlushFactory(
                    caeStorage,
                    caeSender,
                    startDelay,
                    computationScheduler,
                    ioScheduler,
                    mainScheduler,
                    caeFlushResultFunction)
            currentCAEScheduledFlush?.start()
        }
    }

    // The delay is 5 s when retryCounter is 0, and otherwise 4^retryCounter: 1 gives 4 s, 2 gives
    // 16 s, and the cap of 8 gives 65536 s.
    private fun getNextFlushCycleFromNowInSeconds(): Int =
        if (retryCounter == 0) {
            INITIAL_DELAY_SECONDS
        } else {
            BASE_BACK_OFF_EXPONENTIAL.toDouble().pow(retryCounter.toDouble()).roundToInt()
        }

    private fun incrementRetryCounter() {
        // Capped at MAX_FLUSH_RETRY_COUNTER, so the delay stops growing at 4^8 seconds.
        retryCounter = min(retryCounter + 1, MAX_FLUSH_RETRY_COUNTER)
    }

}
