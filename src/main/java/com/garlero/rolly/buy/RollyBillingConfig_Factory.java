/*
 * Builds RollyBillingConfig objects for Dagger. get() pulls a GarleroRemoteConfig from the stored
 * provider and passes it to newInstance, which runs the constructor.
 */
package com.garlero.rolly.buy;

import com.garlero.remoteconfig.GarleroRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RollyBillingConfig_Factory implements Factory<RollyBillingConfig> {
  private final Provider<GarleroRemoteConfig> remoteConfigProvider;

  private RollyBillingConfig_Factory(Provider<GarleroRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RollyBillingConfig get() {
    // Each call builds a new RollyBillingConfig and fetches the config again, because this factory
    // caches nothing.
    return newInstance(remoteConfigProvider.get());
  }

  public static RollyBillingConfig_Factory create(
      Provider<GarleroRemoteConfig> remoteConfigProvider) {
    return new RollyBillingConfig_Factory(remoteConfigProvider);
  }

  public static RollyBillingConfig newInstance(GarleroRemoteConfig remoteConfig) {
    return new RollyBillingConfig(remoteConfig);
  }
}
