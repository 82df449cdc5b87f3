/*
 * Creates CAEBaseInfoProvider objects for Dagger from an Application and a LifecycleMonitorStore.
 * create wraps the two Providers in a factory. get resolves both Providers and passes the values
 * to newInstance, which calls the constructor. Each get call therefore builds a fresh object
 * rather than reusing one.
 */
package dosh.cae;

import android.app.Application;

import dagger.internal.Factory;

import dosh.core.monitors.LifecycleMonitorStore;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CAEBaseInfoProvider_Factory implements Factory<CAEBaseInfoProvider> {
  private final Provider<Application> applicationProvider;

  private final Provider<LifecycleMonitorStore> lifecycleMonitorStoreProvider;

  public CAEBaseInfoProvider_Factory(Provider<Application> applicationProvider,
      Provider<LifecycleMonitorStore> lifecycleMonitorStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.lifecycleMonitorStoreProvider = lifecycleMonitorStoreProvider;
  }

  @Override
  public CAEBaseInfoProvider get() {
    // Values are fetched in constructor order, application first and then the monitor store. A
    // null from either Provider is passed straight through to the constructor.
    return newInstance(applicationProvider.get(), lifecycleMonitorStoreProvider.get());
  }

  public static CAEBaseInfoProvider_Factory create(
      Provider<Application> applicationProvider,
      Provider<LifecycleMonitorStore> lifecycleMonitorStoreProvider) {
    return new CAEBaseInfoProvider_Factory(applicationProvider, lifecycleMonitorStoreProvider);
  }

  public static CAEBaseInfoProvider newInstance(Application application,
      LifecycleMonitorStore lifecycleMonitorStore) {
    return new CAEBaseInfoProvider(application, lifecycleMonitorStore);
  }
}
