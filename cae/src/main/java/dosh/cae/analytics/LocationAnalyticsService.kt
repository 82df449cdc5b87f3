/*
 * Reports a new device location: the analytics service stores it first, then a LocationUpdated
 * event with lat and lon goes to the given providers, or null is passed on when none are given.
 */
package dosh.cae.analytics

import dosh.cae.analytics.log.providers.Provider
import dosh.core.Location
import javax.inject.Inject

open class LocationAnalyticsService @Inject constructor(
  val analyticsService: AnalyticsService
) {

  open fun onLocationUpdated(
    location: Location,
    providers: Array<Provider>? = null
  ) {
    analyticsService.updateLocation(location)
    val properties = arrayListOf<Pair<String, Any?>>()
    properties.add("lat" to location.lat)
    properties.add("lon" to location.lon)
    analyticsService.track(providers, properties.toTypedArray(), eventName = "LocationUpdated")
  }

  fun identifyUser(userId: String) {
    analyticsService.identifyUser(userId)
  }
}
