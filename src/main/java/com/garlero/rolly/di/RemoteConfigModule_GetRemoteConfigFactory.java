/*
 * Exposes RemoteConfigImplOpen under the RemoteConfig type by passing it through
 * RemoteConfigModule.getRemoteConfig each time get runs.
 */
package com.garlero.rolly.di;

import com.garlero.rolly.remoteconfig.RemoteConfig;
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
public final class RemoteConfigModule_GetRemoteConfigFactory implements Factory<RemoteConfig> {
  private final RemoteConfigModule module;

  // Source of the concrete remote config; it is queried per get call, not when the factory is
  // created.
  private final Provider<RemoteConfigImplOpen> remoteConfigProvider;

  private RemoteConfigModule_GetRemoteConfigFactory(RemoteConfigModule module,
      Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfig get() {
    return getRemoteConfig(module, remoteConfigProvider.get());
  }

  public static RemoteConfigModule_GetRemoteConfigFactory create(RemoteConfigModule module,
      Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    // create only stores its arguments, so building the factory triggers no remote config work.
    return new RemoteConfigModule_GetRemoteConfigFactory(module, remoteConfigProvider);
  }

  public static RemoteConfig getRemoteConfig(RemoteConfigModule instance,
      RemoteConfigImplOpen remoteConfig) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getRemoteConfig(remoteConfig));
  }
}
