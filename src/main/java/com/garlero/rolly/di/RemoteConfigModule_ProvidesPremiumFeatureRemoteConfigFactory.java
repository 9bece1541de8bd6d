/*
 * Supplies PremiumFeaturesRemoteConfig by handing a RemoteConfigImplOpen, fetched from its
 * provider when get runs, to RemoteConfigModule.providesPremiumFeatureRemoteConfig. Construction
 * only stores the module and provider, and every get repeats the fetch, the module call and the
 * null check.
 */
package com.garlero.rolly.di;

import com.garlero.rolly.remoteconfig.PremiumFeaturesRemoteConfig;
import com.garlero.rolly.remoteconfig.RemoteConfigImplOpen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigModule_ProvidesPremiumFeatureRemoteConfigFactory implements Factory<PremiumFeaturesRemoteConfig> {
  private final RemoteConfigModule module;

  private final Provider<RemoteConfigImplOpen> remoteConfigProvider;

  private RemoteConfigModule_ProvidesPremiumFeatureRemoteConfigFactory(RemoteConfigModule module,
      Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public PremiumFeaturesRemoteConfig get() {
    // Nothing is memoized, so two get calls can return distinct objects if the module builds a new
    // one each time.
    return providesPremiumFeatureRemoteConfig(module, remoteConfigProvider.get());
  }

  public static RemoteConfigModule_ProvidesPremiumFeatureRemoteConfigFactory create(
      RemoteConfigModule module, Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    return new RemoteConfigModule_ProvidesPremiumFeatureRemoteConfigFactory(module, remoteConfigProvider);
  }

  public static PremiumFeaturesRemoteConfig providesPremiumFeatureRemoteConfig(
      RemoteConfigModule instance, RemoteConfigImplOpen remoteConfig) {
    // checkNotNullFromProvides throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.providesPremiumFeatureRemoteConfig(remoteConfig));
  }
}
