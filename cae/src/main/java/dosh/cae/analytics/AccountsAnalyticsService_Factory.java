/*
 * Produces AccountsAnalyticsService instances for Dagger from a Provider of AnalyticsProvidersDAO.
 * create builds the factory and get performs the lookup. newInstance calls the service
 * constructor, so every get call yields a separate service object.
 */
package dosh.cae.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountsAnalyticsService_Factory implements Factory<AccountsAnalyticsService> {
  private final Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider;

  public AccountsAnalyticsService_Factory(
      Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider) {
    this.analyticsProvidersDAOProvider = analyticsProvidersDAOProvider;
  }

  @Override
  public AccountsAnalyticsService get() {
    // The DAO is obtained from its Provider at each call. Whether calls share one DAO therefore
    // depends on how that Provider is scoped.
    return newInstance(analyticsProvidersDAOProvider.get());
  }

  public static AccountsAnalyticsService_Factory create(
      Provider<AnalyticsProvidersDAO> analyticsProvidersDAOProvider) {
    return new AccountsAnalyticsService_Factory(analyticsProvidersDAOProvider);
  }

  public static AccountsAnalyticsService newInstance(
      AnalyticsProvidersDAO analyticsProvidersDAO) {
    return new AccountsAnalyticsService(analyticsProvidersDAO);
  }
}
