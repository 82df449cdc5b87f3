/*
 * Fans each analytics call out to every provider held by the DAO by passing a lambda to
 * forEachProvider. Only the track overload that takes a filter can narrow which providers are
 * reached. No state is kept here beyond the DAO reference, so the methods can be called in any
 * order.
 */
package dosh.cae.analytics

import dosh.cae.CAEProvider
import dosh.cae.analytics.log.providers.Provider
import dosh.core.Location
import dosh.core.model.Experiments

open class AnalyticsService(
    private val analyticsProviderDAO: AnalyticsProvidersDAO,
) {
    open fun setExperimentVariants(experiments: Experiments) {
        forEachProvider(analyticsProviderDAO) {
            it.setExperimentVariants(experiments)
        }
    }

    open fun identifyUser(userId: String?) {
        // Null or empty ids return before any provider is reached, so no provider sees a blank
        // identity.
        if (userId.isNullOrEmpty()) {
            return
        }
        forEachProvider(analyticsProviderDAO) {
            it.identifyUser(userId)
        }
    }

    fun clearUser() {
        forEachProvider(analyticsProviderDAO) {
            it.clearUser()
        }
    }

    open fun updateLocation(location: Location?) {
        forEachProvider(analyticsProviderDAO) {
            it.updateLocation(location)
        }
    }

    fun log(
        event: String,
        parameters: Pair<String, Any>,
    ) {
        forEachProvider(analyticsProviderDAO) {
            it.log(event, parameters)
        }
    }

    /**
     * With filter left null this reaches every provider, and eventName falls back to an empty
     * string when it is omitted.
     */
    open fun track(
        filter: Array<Provider>? = null,
        attributes: Array<Pair<String, Any?>>,
        eventName: String = "",
    ) {
        forEachProvider(analyticsProviderDAO, filter) {
            it.track(eventName, attributes)
        }
    }

    open fun track(
        eventName: String,
        vararg attributes: Pair<String, Any?>,
    ) {
        forEachProvider(analyticsProviderDAO) {
            it.track(eventName, attributes)
        }
    }

    open fun track(screen: Screen) {
        forEachProvider(analyticsProviderDAO) {
            it.track(screen)
        }
    }

    open fun trackError(
        message: String,
        code: String,
        severity: String,
        vararg attributes: Pair<String, Any?>,
    ) {
        forEachProvider(analyticsProviderDAO) {
            it.trackError(message, code, severity, *attributes)
        }
    }

    open fun setUserAttribute(emailAddress: String) {
        // The verified flag is sent as false on every email update.
        val attributes: Array<Pair<String, Any?>> =
            arrayOf(PRIMARY_EMAIL_ADDRESS to emailAddress, PRIMARY_EMAIL_VERIFIED to false)

        forEachProvider(analyticsProviderDAO) {
            it.setUserAttribute(attributes)
        }
    }

    fun forEachProvider(
        analyticsProviderDAO: AnalyticsProvidersDAO,
        providers: Array<Provider>? = null,
        op: (AnalyticsProvider) -> Unit,
    ) {
        // With a filter, each Provider value is swapped for the first DAO provider of the matching
        // type, e.g. [CAE] becomes the first CAEProvider or null if none is registered; without a
        // filter, the full DAO list is used.
        val filteredListOfProviders =
            providers?.map { provider ->
                when (provider) {
                    Provider.CAE -> analyticsProviderDAO.analyticsProviders.firstOrNull { it is CAEProvider }
                }
            } ?: analyticsProviderDAO.analyticsProviders
        // Nulls from filters that matched nothing are dropped here, so a missing provider type is
        // skipped instead of causing a failure.
        filteredListOfProviders.filterNotNull().forEach(op)
    }

    companion object {
        private const val PRIMARY_EMAIL_ADDRESS = "primaryEmailAddress"
        private const val PRIMARY_EMAIL_VERIFIED = "primaryEmailVerified"
    }
}
