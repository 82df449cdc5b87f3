/*
 * Defines what each analytics back end must handle: user identity, excluded events, experiment
 * variants, location, screens, named events, errors, app lifecycle and user attributes.
 */
package dosh.cae.analytics

import dosh.core.Location
import dosh.core.model.AppOpenTrigger
import dosh.core.model.Experiments

interface AnalyticsProvider {
    fun identifyUser(userId: String?)
    fun clearUser()
    fun setEventConfig(excludedEvents: List<String>)
    fun setExperimentVariants(experiments: Experiments)
    fun updateLocation(location: Location?)
    fun log(event: String, parameters: Pair<String, Any>)
    fun track(screen: Screen)
    /**
     * Attributes come as an array, so a vararg of pairs can be spread straight in, and their
     * values may be null.
     */
    fun track(eventName: String, attributes: Array<out Pair<String, Any?>>)
    fun trackError(message: String, code: String, severity: String, vararg attributes: Pair<String, Any?>)
    fun trackAppLaunch(appOpenTrigger: AppOpenTrigger?)
    fun trackAppForeground()
    fun trackAppBackground()
    fun trackAppTerminated()
    fun setUserAttribute(attributes: Array<out Pair<String, Any?>>)
}
