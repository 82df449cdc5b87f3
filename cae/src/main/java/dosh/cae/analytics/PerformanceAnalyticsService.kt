/*
 * Forwards ready-built metric specs to the inherited track: app performance metrics and network
 * request metrics each send their own name and attributes unchanged.
 */
package dosh.cae.analytics

import dosh.cae.spec.generated.MetricsSpec.PerformanceMetrics
import dosh.cae.spec.generated.MetricsSpec.RequestMetrics
import javax.inject.Inject

open class PerformanceAnalyticsService @Inject constructor(
  analyticsProvidersDAO: AnalyticsProvidersDAO
) : AnalyticsService(analyticsProvidersDAO) {

  fun trackAppPerformance(metric: PerformanceMetrics) {
    track(metric.name, *metric.attributes)
  }

  fun trackNetworkPerformance(metric: RequestMetrics) {
    track(metric.name, *metric.attributes)
  }

}
