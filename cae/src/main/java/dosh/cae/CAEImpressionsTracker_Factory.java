/*
 * Builds CAEImpressionsTracker objects for Dagger, creating a new tracker from the CAEProvider
 * supplied on each get call.
 */
package dosh.cae;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CAEImpressionsTracker_Factory implements Factory<CAEImpressionsTracker> {
  private final Provider<CAEProvider> caeProvider;

  public CAEImpressionsTracker_Factory(Provider<CAEProvider> caeProvider) {
    this.caeProvider = caeProvider;
  }

  @Override
  public CAEImpressionsTracker get() {
    // The dependency is resolved per request, so two get calls produce two distinct trackers.
    return newInstance(caeProvider.get());
  }

  public static CAEImpressionsTracker_Factory create(Provider<CAEProvider> caeProvider) {
    return new CAEImpressionsTracker_Factory(caeProvider);
  }

  public static CAEImpressionsTracker newInstance(CAEProvider caeProvider) {
    return new CAEImpressionsTracker(caeProvider);
  }
}
