/*
 * Produces CardLinkingAnalyticsService instances for Dagger, each built around an
 * AnalyticsProvidersDAO. The factory keeps only the DAO's Provider. get resolves that Provider and
 * delegates to the static newInstance, which constructs a new service on every call.
 */
package dosh.cae.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardLinkingAnalyticsService_Factory implements Factory<CardLinkingAnalyticsService> {
  private final Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider;

  public CardLinkingAnalyticsService_Factory(
      Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider) {
    this.analyticsProvidersDAOProvider = analyticsProvidersDAOProvider;
  }

  @Override
  public CardLinkingAnalyticsService get() {
    // The Provider is resolved at call time, not at factory creation, so the DAO does not have to
    // exist when create runs.
    return newInstance(analyticsProvidersDAOProvider.get());
  }

  public static CardLinkingAnalyticsService_Factory create(
      Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider) {
    return new CardLinkingAnalyticsService_Factory(analyticsProvidersDAOProvider);
  }

  public static CardLinkingAnalyticsService newInstance(
      AnalyticsProvidersDAO analyticsProvidersDAO) {
    return new CardLinkingAnalyticsService(analyticsProvidersDAO);
  }
}
