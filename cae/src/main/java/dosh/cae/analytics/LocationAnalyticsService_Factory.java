/*
 * Supplies LocationAnalyticsService objects to Dagger. Unlike the DAO-backed services, this one
 * depends on an AnalyticsService. get resolves that dependency and newInstance wraps it in a new
 * LocationAnalyticsService each time.
 */
package dosh.cae.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationAnalyticsService_Factory implements Factory<LocationAnalyticsService> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public LocationAnalyticsService_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public LocationAnalyticsService get() {
    // A fresh LocationAnalyticsService is created per call, though it may share the
    // AnalyticsService if that Provider is scoped.
    return newInstance(analyticsServiceProvider.get());
  }

  public static LocationAnalyticsService_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new LocationAnalyticsService_Factory(analyticsServiceProvider);
  }

  public static LocationAnalyticsService newInstance(AnalyticsService analyticsService) {
    return new LocationAnalyticsService(analyticsService);
  }
}
