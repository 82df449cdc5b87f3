/*
 * Produces StateAnalyticsService instances for Dagger, each given an AnalyticsProvidersDAO. The
 * factory holds only the DAO's Provider. get resolves it and delegates to newInstance, so each
 * request creates a distinct service.
 */
package dosh.cae.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateAnalyticsService_Factory implements Factory<StateAnalyticsService> {
  private final Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider;

  public StateAnalyticsService_Factory(
      Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider) {
    this.analyticsProvidersDAOProvider = analyticsProvidersDAOProvider;
  }

  @Override
  public StateAnalyticsService get() {
    // The DAO is looked up per call, and its lifetime is decided by that Provider's scope, not by
    // this factory.
    return newInstance(analyticsProvidersDAOProvider.get());
  }

  public static StateAnalyticsService_Factory create(
      Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider) {
    return new StateAnalyticsService_Factory(analyticsProvidersDAOProvider);
  }

  public static StateAnalyticsService newInstance(
      AnalyticsProvidersDAO analyticsProvidersDAO) {
    return new StateAnalyticsService(analyticsProvidersDAO);
  }
}
