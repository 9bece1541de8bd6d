/*
 * Supplies FreeDownloadVM instances to Dagger: get takes an Application and a
 * FreeFeatureUsageConfig from the two stored providers and passes them to newInstance, so each
 * call builds a new view model. The constructor is private, so create is the way to obtain the
 * factory.
 */
package com.garlero.apphudbuy;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FreeDownloadVM_Factory implements Factory<FreeDownloadVM> {
  private final Provider<Application> appProvider;

  private final Provider<FreeFeatureUsageConfig> adsConfigProvider;

  private FreeDownloadVM_Factory(Provider<Application> appProvider,
      Provider<FreeFeatureUsageConfig> adsConfigProvider) {
    this.appProvider = appProvider;
    this.adsConfigProvider = adsConfigProvider;
  }

  @Override
  public FreeDownloadVM get() {
    // Providers are read when get runs, not when create runs, so the dependencies resolve late.
    return newInstance(appProvider.get(), adsConfigProvider.get());
  }

  public static FreeDownloadVM_Factory create(Provider<Application> appProvider,
      Provider<FreeFeatureUsageConfig> adsConfigProvider) {
    return new FreeDownloadVM_Factory(appProvider, adsConfigProvider);
  }

  public static FreeDownloadVM newInstance(Application app,
      FreeFeatureUsageConfig adsConfig) {
    return new FreeDownloadVM(app, adsConfig);
  }
}
