package dosh.cae.dto

import androidx.annotation.VisibleForTesting
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.Transient

/**
 * CAE Batch payload
 *
 * Whenever SDK is ready to send a payload to CAE it will build and send a [CAEBatch]
 * containing one or more Events
 */
class CAEBatch(
    private val device: JsonObject,
    @SerializedName("ts") private val timeStamp: String,
    private val appVersion: String,
    private val sdkVersion: String?,
    private val applicationId: String,
    private val languages: JsonArray?,
    private val sessionId: String,
    private val userId: String?,
    private val marketplaceUserId: String?,
    @VisibleForTesting val events: JsonArray) {

    /**
     * The Transient fields are left out of the Gson payload.
     */
    @Transient
    var id: Long = 0

    @Transient
    var inFlight: Boolean = false

    @Transient
    var retryCounter: Int = 0

    /**
     * parse throws if timeStamp does not match ISO_8601, so construction fails on a malformed
     * timestamp.
     */
    @Transient
    private val creationDate = SimpleDateFormat(ISO_8601, Locale.US).parse(timeStamp)


    /**
     * Full exactly at MAX_EVENTS_PER_BATCH; addEvent never grows the batch past that count.
     */
    fun isFull(): Boolean = events.size() == MAX_EVENTS_PER_BATCH

    fun isRetrievable(): Boolean {
        val nowMillis = Date().time
        val isBetweenThreshold =
            creationDate?.let { ((nowMillis - creationDate.time) < TIME_SPAN_MS_PER_BATCH) } == true
        val isBelowRetryLimit =
            retryCounter < MAX_RETRIES_PER_BATCH
        // Retrievable while either limit holds. For example, a batch 30 hours old with
        // retryCounter 3 is still retrievable; it stops being retrievable only once it is past
        // both limits.
        return isBetweenThreshold || isBelowRetryLimit
    }

    fun addEvent(caeBaseEvent: JsonElement) {
        if (!isFull()) {
            // When the batch is already full the event is dropped silently, with no error.
            events.add(caeBaseEvent)
            // Adding an event resets the retry count, so a grown batch gets the full retry
            // allowance again.
            retryCounter = 0
        }
    }

    /**
     * Batches are identified by their [id] only.
     */
    override fun hashCode(): Int {
        // Unsaved batches all have id 0, so they are equal to each other and share a hash.
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is CAEBatch)
            id == other.id
        else false
    }

    companion object {
        @VisibleForTesting
        const val MAX_EVENTS_PER_BATCH = 20
        @VisibleForTesting
        const val MAX_RETRIES_PER_BATCH = 8
        @VisibleForTesting
        internal const val ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
        @VisibleForTesting
        const val TIME_SPAN_MS_PER_BATCH = 86400000L
    }
}
