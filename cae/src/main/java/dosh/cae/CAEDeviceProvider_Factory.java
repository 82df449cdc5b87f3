/*
 * Supplies CAEDeviceProvider instances to Dagger by combining a Context, a GoogleAdIdRetriever and
 * a DeviceIdRetriever. The three Providers are stored when the factory is built and are read only
 * in get. get hands the resolved values to the static newInstance.
 */
package dosh.cae;

import android.content.Context;

import dagger.internal.Factory;

import dosh.core.DeviceIdRetriever;
import dosh.core.GoogleAdIdRetriever;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CAEDeviceProvider_Factory implements Factory<CAEDeviceProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<GoogleAdIdRetriever> adIdRetrieverProvider;

  private final Provider<DeviceIdRetriever> deviceIdRetrieverProvider;

  public CAEDeviceProvider_Factory(Provider<Context> contextProvider,
      Provider<GoogleAdIdRetriever> adIdRetrieverProvider,
      Provider<DeviceIdRetriever> deviceIdRetrieverProvider) {
    this.contextProvider = contextProvider;
    this.adIdRetrieverProvider = adIdRetrieverProvider;
    this.deviceIdRetrieverProvider = deviceIdRetrieverProvider;
  }

  @Override
  public CAEDeviceProvider get() {
    // Each call resolves all three dependencies again and constructs a new CAEDeviceProvider. The
    // argument order must match the constructor: context, ad-id retriever, then device-id
    // retriever.
    return newInstance(contextProvider.get(), adIdRetrieverProvider.get(), deviceIdRetrieverProvider.get());
  }

  public static CAEDeviceProvider_Factory create(Provider<Context> contextProvider,
      Provider<GoogleAdIdRetriever> adIdRetrieverProvider,
      Provider<DeviceIdRetriever> deviceIdRetrieverProvider) {
    return new CAEDeviceProvider_Factory(contextProvider, adIdRetrieverProvider, deviceIdRetrieverProvider);
  }

  // Lets a caller that already holds the three objects build the provider directly, without going
  // through Providers.
  public static CAEDeviceProvider newInstance(Context context,
      GoogleAdIdRetriever adIdRetriever, DeviceIdRetriever deviceIdRetriever) {
    return new CAEDeviceProvider(context, adIdRetriever, deviceIdRetriever);
  }
}
