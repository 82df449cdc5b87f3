/*
 * Runs a one-time flush of stored batches. After an optional delay it reads the batches from
 * storage, which marks them as in flight. It sends up to five batches at a time, then removes or
 * updates each stored batch according to its result. All results are combined into one
 * CAEFlushResult, which is passed to resultFunction on the main scheduler. The state field makes
 * start act only from IDLE and lets cancel stop the flush only while it is still waiting for the
 * delay.
 */
package dosh.cae

import dosh.cae.CAERequestResult.NonRetrievableError
import dosh.cae.CAERequestResult.RetrievableError
import dosh.cae.CAERequestResult.Success
import dosh.cae.dto.CAEBatch
import dosh.cae.storage.CAEStorage
import dosh.core.utils.noOp
import rx.Observable
import rx.Scheduler
import rx.Single
import rx.Subscription
import java.util.concurrent.TimeUnit

class CAEScheduledFlush(
    private val caeStorage: CAEStorage,
    private val caeSender: CAESender,
    private val startDelay: Int,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val resultFunction: ((CAEFlushResult) -> Unit)
) {

    private var state = CAEScheduledFlushState.IDLE
    private var flushSubscription: Subscription? = null

    @Throws(IllegalStateException::class)
    fun start() {
        // Only the first call from IDLE does anything, so a finished or cancelled flush never runs
        // again.
        if (state != CAEScheduledFlushState.IDLE) return
        state = CAEScheduledFlushState.WAITING
        // A startDelay of zero or less skips the timer and emits at once.
        val initializationStream = if (startDelay > 0) Observable.timer(
            startDelay.toLong(),
            TimeUnit.SECONDS,
            computationScheduler
        ) else Observable.just(0)
        // The state becomes RUNNING only when the start signal fires, and from then on cancel
        // returns false.
        flushSubscription = initializationStream
            .doOnNext { state = CAEScheduledFlushState.RUNNING }
            .flatMap { caeStorage.getBatchesAndMarkAsInFlight().toObservable() }
            .flatMapIterable { it }
            .flatMap({ sendBatchAndUpdate(it).toObservable() }, MAX_CONCURRENT_REQUESTS)
            .toList()
            .map {
                var retrievableErrorsOccurred = false
                var nonRetrievableErrorsOccurred = false
                it.forEach { requestResult ->
                    when (requestResult) {
                        Success -> noOp()
                        is NonRetrievableError -> nonRetrievableErrorsOccurred = true
                        RetrievableError -> retrievableErrorsOccurred = true
                    }
                }
                when {
                    // Retrievable errors take precedence: one RetrievableError plus one
                    // NonRetrievableError reports RETRIEVABLE_ERRORS.
                    retrievableErrorsOccurred -> CAEFlushResult.RETRIEVABLE_ERRORS
                    nonRetrievableErrorsOccurred -> CAEFlushResult.NON_RETRIEVABLE_ERRORS
                    else -> CAEFlushResult.SUCCESS
                }
            }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                {
                    resultFunction(it)
                    state = CAEScheduledFlushState.FINISHED
                },
                {
                    // Any error from reading storage ends the flush as non-retrievable, so
                    // resultFunction still runs exactly once.
                    resultFunction(CAEFlushResult.NON_RETRIEVABLE_ERRORS)
                    state = CAEScheduledFlushState.FINISHED
                })
    }

    private fun sendBatchAndUpdate(caeBatch: CAEBatch): Single<CAERequestResult> {
        return caeSender.sendBatch(caeBatch).flatMap { result ->
            val storageOp = when(result) {
                Success,
                is NonRetrievableError -> caeStorage.removeBatch(caeBatch)
                RetrievableError -> {
                    // The counter is raised and inFlight is cleared before isRetrievable decides
                    // whether the batch is kept for a later flush or deleted.
                    caeBatch.retryCounter++
                    caeBatch.inFlight = false
                    if (caeBatch.isRetrievable()) {
                        caeStorage.updateBatch(caeBatch)
                    } else {
                        // We don't have any other option other that delete it
                        caeStorage.removeBatch(caeBatch)
                    }
                }
            }
            // The send result is emitted only after the storage operation completes.
            storageOp.toSingle { result }
        }.onErrorReturn {
            // A storage or sender failure becomes this batch's result instead of failing the whole
            // flush.
            NonRetrievableError(it)
        }
    }

    fun cancel(): Boolean {
        when (state) {
            CAEScheduledFlushState.WAITING -> {
                // Unsubscribing here stops the timer before any batch is read.
                flushSubscription?.unsubscribe()
                state = CAEScheduledFlushState.CANCELLED
                resultFunction(CAEFlushResult.CANCELLED)
                return true
            }
            CAEScheduledFlushState.RUNNING -> return false
            // Returns true without calling resultFunction a second time.
            CAEScheduledFlushState.FINISHED -> return true
            else -> {
                // Covers IDLE and CANCELLED: cancelling from IDLE blocks any later start, and a
                // repeated cancel reports CANCELLED again.
                state = CAEScheduledFlushState.CANCELLED
                resultFunction(CAEFlushResult.CANCELLED)
                return true
            }
        }
    }

    private enum class CAEScheduledFlushState {
        IDLE,
        WAITING,
        RUNNING,
        FINISHED,
        CANCELLED
    }

    companion object {
        private const val MAX_CONCURRENT_REQUESTS = 5
    }
}
