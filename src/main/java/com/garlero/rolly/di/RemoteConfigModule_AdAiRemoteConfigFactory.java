/*
 * Supplies SDAiConfig by passing a RemoteConfigImplOpen, fetched from its provider when get runs,
 * to RemoteConfigModule.adAiRemoteConfig. The same remote config type also feeds the other
 * RemoteConfigModule factories here, each producing a different config type.
 */
package com.garlero.rolly.di;

import com.garlero.rolly.remoteconfig.RemoteConfigImplOpen;
import com.garlero.stableai.SDAiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigModule_AdAiRemoteConfigFactory implements Factory<SDAiConfig> {
  private final RemoteConfigModule module;

  private final Provider<RemoteConfigImplOpen> remoteConfigProvider;

  private RemoteConfigModule_AdAiRemoteConfigFactory(RemoteConfigModule module,
      Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SDAiConfig get() {
    // The remote config is fetched per call, so the module receives the provider's current
    // instance each time.
    return adAiRemoteConfig(module, remoteConfigProvider.get());
  }

  public static RemoteConfigModule_AdAiRemoteConfigFactory create(RemoteConfigModule module,
      Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    return new RemoteConfigModule_AdAiRemoteConfigFactory(module, remoteConfigProvider);
  }

  public static SDAiConfig adAiRemoteConfig(RemoteConfigModule instance,
      RemoteConfigImplOpen remoteConfig) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.adAiRemoteConfig(remoteConfig));
  }
}
