/*
 * Builds RollyPremiumFeaturesConfig objects from a GarleroRemoteConfig provider. create() stores
 * the provider, and each get() resolves it and calls newInstance, which runs the constructor.
 */
package com.garlero.rolly.buy;

import com.garlero.remoteconfig.GarleroRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RollyPremiumFeaturesConfig_Factory implements Factory<RollyPremiumFeaturesConfig> {
  // The provider is held unresolved, so the remote config is fetched only when get() runs, not
  // when the factory is made.
  private final Provider<GarleroRemoteConfig> premiumFeaturesRemoteConfigProvider;

  private RollyPremiumFeaturesConfig_Factory(
      Provider<GarleroRemoteConfig> premiumFeaturesRemoteConfigProvider) {
    this.premiumFeaturesRemoteConfigProvider = premiumFeaturesRemoteConfigProvider;
  }

  @Override
  public RollyPremiumFeaturesConfig get() {
    return newInstance(premiumFeaturesRemoteConfigProvider.get());
  }

  public static RollyPremiumFeaturesConfig_Factory create(
      Provider<GarleroRemoteConfig> premiumFeaturesRemoteConfigProvider) {
    return new RollyPremiumFeaturesConfig_Factory(premiumFeaturesRemoteConfigProvider);
  }

  // Callers that already hold a config can build the object here directly, with no provider
  // involved.
  public static RollyPremiumFeaturesConfig newInstance(
      GarleroRemoteConfig premiumFeaturesRemoteConfig) {
    return new RollyPremiumFeaturesConfig(premiumFeaturesRemoteConfig);
  }
}
