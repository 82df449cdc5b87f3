/*
 * Builds CAEAnalyticsService objects for Dagger from a Provider of CAEProvider, constructing a new
 * service on every get call.
 */
package dosh.cae;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CAEAnalyticsService_Factory implements Factory<CAEAnalyticsService> {
  private final Provider<CAEProvider> caeProvider;

  public CAEAnalyticsService_Factory(Provider<CAEProvider> caeProvider) {
    this.caeProvider = caeProvider;
  }

  @Override
  public CAEAnalyticsService get() {
    // The CAEProvider is fetched at request time, not in the constructor, so each service gets
    // whatever the Provider returns then.
    return newInstance(caeProvider.get());
  }

  public static CAEAnalyticsService_Factory create(Provider<CAEProvider> caeProvider) {
    return new CAEAnalyticsService_Factory(caeProvider);
  }

  public static CAEAnalyticsService newInstance(CAEProvider caeProvider) {
    return new CAEAnalyticsService(caeProvider);
  }
}
