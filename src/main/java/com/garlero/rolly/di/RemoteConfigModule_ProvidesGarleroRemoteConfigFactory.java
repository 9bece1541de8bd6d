/*
 * Resolves a RemoteConfigImplOpen from its provider and routes it through the module's provides
 * method to yield GarleroRemoteConfig. The provider is queried on every get() call, so whether
 * instances are shared depends on that provider's scope.
 */
package com.garlero.rolly.di;

import com.garlero.remoteconfig.GarleroRemoteConfig;
import com.garlero.rolly.remoteconfig.RemoteConfigImplOpen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies GarleroRemoteConfig by handing a RemoteConfigImplOpen to
 * RemoteConfigModule.providesGarleroRemoteConfig.
 */
public final class RemoteConfigModule_ProvidesGarleroRemoteConfigFactory implements Factory<GarleroRemoteConfig> {
  /**
   * Module whose providesGarleroRemoteConfig decides which object is returned.
   */
  private final RemoteConfigModule module;

  private final Provider<RemoteConfigImplOpen> remoteConfigProvider;

  private RemoteConfigModule_ProvidesGarleroRemoteConfigFactory(RemoteConfigModule module,
      Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public GarleroRemoteConfig get() {
    return providesGarleroRemoteConfig(module, remoteConfigProvider.get());
  }

  public static RemoteConfigModule_ProvidesGarleroRemoteConfigFactory create(
      RemoteConfigModule module, Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    return new RemoteConfigModule_ProvidesGarleroRemoteConfigFactory(module, remoteConfigProvider);
  }

  public static GarleroRemoteConfig providesGarleroRemoteConfig(RemoteConfigModule instance,
      RemoteConfigImplOpen remoteConfig) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // injection sites that expect a non-null GarleroRemoteConfig.
    return Preconditions.checkNotNullFromProvides(instance.providesGarleroRemoteConfig(remoteConfig));
  }
}
