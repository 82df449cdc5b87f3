/*
 * Forwards each impression to CAEProvider as an EVENT at most once per user session. Seen
 * impressions are kept in a set that onUserSessionChanged empties.
 */
package dosh.cae

import dosh.cae.event.ImpressionMetadata
import dosh.cae.model.CAEEventData
import dosh.cae.model.CAEEventType
import javax.inject.Inject

open class CAEImpressionsTracker @Inject constructor(private val caeProvider: CAEProvider) {

    private val sessionEvents = mutableSetOf<ImpressionMetadata>()

    @Synchronized
    open fun trackImpressionEvent(impressionMetadata: ImpressionMetadata) {
        // Duplicates are judged by ImpressionMetadata equality. Both methods are synchronized, so
        // the check and the add cannot interleave with a clear.
        if (!sessionEvents.contains(impressionMetadata)) {
            sessionEvents.add(impressionMetadata)
            addEvent(impressionMetadata)
        }
    }

    @Synchronized
    open fun onUserSessionChanged() {
        sessionEvents.clear()
    }

    private fun addEvent(impressionMetadata: ImpressionMetadata) {
        val properties = mutableMapOf<String, Any>()

        // Event attributes are applied after analytics, so a shared key takes the attribute value;
        // null attribute values are skipped.
        impressionMetadata.analytics?.forEach { analytic -> properties[analytic.key] = analytic.value }
        impressionMetadata.eventAttributes?.forEach { (key, value) ->
            value?.let { properties[key] = it }
        }
        val caeEventData = CAEEventData(
                CAEEventType.EVENT.name,
                properties,
                null,
                impressionMetadata.eventName,
                null,
                false,
                impressionMetadata.userId
        )
        caeProvider.trackEvent(caeEventData)
    }
}
