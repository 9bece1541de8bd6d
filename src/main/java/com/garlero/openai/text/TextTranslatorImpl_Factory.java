/*
 * Builds a TextTranslatorImpl for Dagger; each get call takes an OpenAIWrapper from the provider
 * and wraps it in a new translator.
 */
package com.garlero.openai.text;

import com.garlero.openai.network.OpenAIWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TextTranslatorImpl_Factory implements Factory<TextTranslatorImpl> {
  private final Provider<OpenAIWrapper> openAIWrapperProvider;

  private TextTranslatorImpl_Factory(Provider<OpenAIWrapper> openAIWrapperProvider) {
    this.openAIWrapperProvider = openAIWrapperProvider;
  }

  @Override
  public TextTranslatorImpl get() {
    return newInstance(openAIWrapperProvider.get());
  }

  public static TextTranslatorImpl_Factory create(
      Provider<OpenAIWrapper> openAIWrapperProvider) {
    return new TextTranslatorImpl_Factory(openAIWrapperProvider);
  }

  /**
   * Skips the provider entirely, so a caller with an existing OpenAIWrapper can construct the
   * translator without a factory instance.
   */
  public static TextTranslatorImpl newInstance(OpenAIWrapper openAIWrapper) {
    return new TextTranslatorImpl(openAIWrapper);
  }
}
