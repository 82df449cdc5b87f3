/*
 * One event record; timestamp stays mutable so it can be set after creation, and overrideUserId
 * defaults to true.
 */
package dosh.cae.model

import java.util.Date

data class CAEEventData(
    val type: String,
    val properties: Map<String, Any>?,
    var timestamp: Date? = null,
    val name: String,
    val variants: CAEVariant? = null,
    val overrideUserId: Boolean = true,
    val userId: String? = null,
)
