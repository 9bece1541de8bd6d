/*
 * Supplies OpenAiConfig by passing a RemoteConfigImplOpen, obtained when get runs, to
 * RemoteConfigModule.aiRemoteConfig and checking the result for null.
 */
package com.garlero.rolly.di;

import com.garlero.rolly.remoteconfig.RemoteConfigImplOpen;
import com.garlero.stableai.OpenAiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigModule_AiRemoteConfigFactory implements Factory<OpenAiConfig> {
  private final RemoteConfigModule module;

  // Resolved lazily: the provider is only asked inside get, never at construction.
  private final Provider<RemoteConfigImplOpen> remoteConfigProvider;

  private RemoteConfigModule_AiRemoteConfigFactory(RemoteConfigModule module,
      Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public OpenAiConfig get() {
    // A fresh module call happens on each get; any sharing of the config object is up to the
    // module or the binding's scope.
    return aiRemoteConfig(module, remoteConfigProvider.get());
  }

  public static RemoteConfigModule_AiRemoteConfigFactory create(RemoteConfigModule module,
      Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    return new RemoteConfigModule_AiRemoteConfigFactory(module, remoteConfigProvider);
  }

  public static OpenAiConfig aiRemoteConfig(RemoteConfigModule instance,
      RemoteConfigImplOpen remoteConfig) {
    // A null OpenAiConfig raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.aiRemoteConfig(remoteConfig));
  }
}
