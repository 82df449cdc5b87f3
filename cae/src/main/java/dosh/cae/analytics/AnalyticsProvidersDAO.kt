/*
 * Holds the analytics providers that AnalyticsService subclasses receive through their
 * constructor.
 */
package dosh.cae.analytics

open class AnalyticsProvidersDAO(
    open val analyticsProviders: List<AnalyticsProvider>
)
