/*
 * Creates OffersAnalyticsService instances for Dagger using an AnalyticsProvidersDAO. The factory
 * stores the DAO's Provider. get resolves the Provider and passes the DAO to newInstance, which
 * invokes the service constructor, so no service instance is cached here.
 */
package dosh.cae.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OffersAnalyticsService_Factory implements Factory<OffersAnalyticsService> {
  private final Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider;

  public OffersAnalyticsService_Factory(
      Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider) {
    this.analyticsProvidersDAOProvider = analyticsProvidersDAOProvider;
  }

  @Override
  public OffersAnalyticsService get() {
    // Resolving inside get defers DAO creation until a service is actually requested.
    return newInstance(analyticsProvidersDAOProvider.get());
  }

  public static OffersAnalyticsService_Factory create(
      Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider) {
    return new OffersAnalyticsService_Factory(analyticsProvidersDAOProvider);
  }

  public static OffersAnalyticsService newInstance(
      AnalyticsProvidersDAO analyticsProvidersDAO) {
    return new OffersAnalyticsService(analyticsProvidersDAO);
  }
}
