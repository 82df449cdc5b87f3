/*
 * Builds PerformanceAnalyticsService objects for Dagger around an AnalyticsProvidersDAO. create
 * makes the factory from the DAO's Provider. get resolves it and calls newInstance, which
 * constructs a new service on every request.
 */
package dosh.cae.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PerformanceAnalyticsService_Factory implements Factory<PerformanceAnalyticsService> {
  private final Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider;

  public PerformanceAnalyticsService_Factory(
      Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider) {
    this.analyticsProvidersDAOProvider = analyticsProvidersDAOProvider;
  }

  @Override
  public PerformanceAnalyticsService get() {
    // Each call builds a new service, so any reuse must come from the scope of whoever calls this
    // factory.
    return newInstance(analyticsProvidersDAOProvider.get());
  }

  public static PerformanceAnalyticsService_Factory create(
      Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider) {
    return new PerformanceAnalyticsService_Factory(analyticsProvidersDAOProvider);
  }

  public static PerformanceAnalyticsService newInstance(
      AnalyticsProvidersDAO analyticsProvidersDAO) {
    return new PerformanceAnalyticsService(analyticsProvidersDAO);
  }
}
