/*
 * Constructs RollyOpenAiParamsProvider from an OpenAiConfig. get() resolves the config from its
 * provider on each call and hands it to newInstance, which calls the constructor directly.
 * newInstance can also be called with an OpenAiConfig already at hand, bypassing the provider.
 */
package com.garlero.rolly.di;

import com.garlero.stableai.OpenAiConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RollyOpenAiParamsProvider_Factory implements Factory<RollyOpenAiParamsProvider> {
  private final Provider<OpenAiConfig> openAiConfigProvider;

  private RollyOpenAiParamsProvider_Factory(Provider<OpenAiConfig> openAiConfigProvider) {
    this.openAiConfigProvider = openAiConfigProvider;
  }

  @Override
  public RollyOpenAiParamsProvider get() {
    return newInstance(openAiConfigProvider.get());
  }

  public static RollyOpenAiParamsProvider_Factory create(
      Provider<OpenAiConfig> openAiConfigProvider) {
    return new RollyOpenAiParamsProvider_Factory(openAiConfigProvider);
  }

  public static RollyOpenAiParamsProvider newInstance(OpenAiConfig openAiConfig) {
    return new RollyOpenAiParamsProvider(openAiConfig);
  }
}
