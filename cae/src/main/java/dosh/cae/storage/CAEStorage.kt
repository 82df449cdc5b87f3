/*
 * Keeps event batches both in a Room table and in an in-memory list, converting each batch to and
 * from JSON with Gson. Saving an event appends it to the first batch that is neither full nor in
 * flight, or else inserts a new batch. Fetching batches for sending marks them all as in flight,
 * so later events go into fresh batches. All cache and database work runs under one lock, and the
 * cache is filled from the database on first use.
 */
package dosh.cae.storage

import com.google.gson.Gson

import dosh.cae.dto.CAEBatch
import dosh.cae.event.CAEBaseEvent

import rx.Completable
import rx.Scheduler
import rx.Single

class CAEStorage(
        private val caeDatabase: CAEDatabase,
        private val gson: Gson,
        private val caeBatchFactory: () -> CAEBatch,
        private val ioScheduler: Scheduler,
        private val mainScheduler: Scheduler
) {
    /**
     * Null until the first load; after that, saves and removals keep it in step with the table.
     */
    private var batchesCache: MutableList<CAEBatch>? = null
    private val lockObject = Any()
    /**
     * Subscribes on the io scheduler and delivers results on the main scheduler; the returned
     * Single and Completables leave scheduling to the caller.
     */
    private val completableStreamThreadHandling: Completable.Transformer = Completable.Transformer {
        it.subscribeOn(ioScheduler).observeOn(mainScheduler)
    }


    fun getBatchesAndMarkAsInFlight(): Single<List<CAEBatch>> {
        return Single.fromCallable {
            synchronized(lockObject) {
                // A copy of the cache: a flush removes sent batches from the cache while it still
                // walks this list.
                loadBatches().onEach {
                    it.inFlight = true
                }.toList()
            }
        }
    }

    fun saveCAEEvent(caeBaseEvent: CAEBaseEvent, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
            Completable.fromCallable {
                synchronized(lockObject) {
                    // Batches in flight are skipped so that an event never joins a batch that is
                    // being sent.
                    loadBatches().firstOrNull { !it.isFull() && !it.inFlight }.run {
                        if (this == null) {
                            caeBatchFactory().also { caeBatch ->
                                caeBatch.addEvent(gson.toJsonTree(caeBaseEvent))
                                // The generated row id is copied back so that later updates and
                                // deletes target this row.
                                caeBatch.id = caeDatabase.caeBatchDao().insert(caeBatch.toEntity())
                                batchesCache?.add(caeBatch)
                            }
                        } else {
                            this.addEvent(gson.toJsonTree(caeBaseEvent))
                            caeDatabase.caeBatchDao().update(this.toEntity())
                        }
                    }
                }
            }.compose(completableStreamThreadHandling)
                    .subscribe(
                            { onSuccess() },
                            { onError(it) }
                    )
    }


    fun removeBatch(caeBatch: CAEBatch): Completable {
        return Completable.fromCallable {
            synchronized(lockObject) {
                caeDatabase.caeBatchDao().delete(caeBatch.toEntity())
                // Finds the cached entry through CAEBatch equality.
                batchesCache?.remove(caeBatch)

            }
        }
    }

    fun updateBatch(caeBatch: CAEBatch): Completable {
        return Completable.fromCallable {
            synchronized(lockObject) {
                caeDatabase.caeBatchDao().update(caeBatch.toEntity())
            }
        }
    }


    // Entries that can't be deserialized are deleted from the database
    private fun loadBatches(): List<CAEBatch> {
        // The database is read only while the cache is null; after that, the cached list is
        // returned as it is.
        return (batchesCache ?: mutableListOf<CAEBatch>().also {
            caeDatabase.caeBatchDao().getAll().forEach { caeBatch ->
                try {
                    it.add(caeBatch.toCAEBatch())
                } catch (e: Exception) {
                    caeDatabase.caeBatchDao().delete(caeBatch)
                }
            }
        }).also {
            batchesCache = it
        }
    }


    /**
     * The id and retry count come from the row's columns and override whatever the JSON holds.
     */
    private fun CAEBatchEntity.toCAEBatch(): CAEBatch = gson.fromJson(serializedContent, CAEBatch::class.java).apply {
        id = this@toCAEBatch.id
        retryCounter = this@toCAEBatch.retryCounter
    }

    private fun CAEBatch.toEntity(): CAEBatchEntity = gson.toJson(this@toEntity).run {
        CAEBatchEntity(id, retryCounter, this)
    }
}
