/*
 * Deep link or push notification openings, each of whose fields may be null.
 */
package dosh.core.model

/**
 * What opened the app.
 */
sealed class AppOpenTrigger {
    data class DeepLink(val url: String?) : AppOpenTrigger()
    data class PushNotification(val title: String?, val message: String?) : AppOpenTrigger()
}
