/*
 * Builds a DallEImageGenerator for Dagger; each get call asks the provider for an OpenAIWrapper
 * and constructs a new generator around it.
 */
package com.garlero.openai.image;

import com.garlero.openai.network.OpenAIWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DallEImageGenerator_Factory implements Factory<DallEImageGenerator> {
  private final Provider<OpenAIWrapper> openAIWrapperProvider;

  private DallEImageGenerator_Factory(Provider<OpenAIWrapper> openAIWrapperProvider) {
    this.openAIWrapperProvider = openAIWrapperProvider;
  }

  @Override
  public DallEImageGenerator get() {
    return newInstance(openAIWrapperProvider.get());
  }

  public static DallEImageGenerator_Factory create(
      Provider<OpenAIWrapper> openAIWrapperProvider) {
    return new DallEImageGenerator_Factory(openAIWrapperProvider);
  }

  /**
   * Bypasses the provider so a caller holding a wrapper can build a generator directly; no null
   * check is applied here.
   */
  public static DallEImageGenerator newInstance(OpenAIWrapper openAIWrapper) {
    return new DallEImageGenerator(openAIWrapper);
  }
}
