package dosh.cae.event

import dosh.core.model.feed.Analytic

/**
 * A data class that represents impression metadata.
 * Properties:
 * - id: The ID of the impression.
 * - eventName: The name of the event.
 * - eventAttributes: A list of attributes associated with the event.
 * - analytics: A list of analytics data.
 * - userId: The user ID for the event.
 */
data class ImpressionMetadata(
    val id: String,
    val eventName: String,
    val eventAttributes: List<Pair<String, Any>>?,
    val analytics: List<Analytic>?,
    var userId: String? = null
)
