/*
 * Groups app, session and foreground identifiers with the foreground timestamp, time zone and
 * optional languages.
 */
package dosh.cae.model

import java.util.Date

class CAEBaseEventProps(
    val appVersion: String,
    val applicationId: String,
    val sdkVersion: String?,
    val sessionId: String,
    val foregroundId: String,
    val foregroundTs: Date,
    val timeZone: String,
    val languages: List<String>?
)
