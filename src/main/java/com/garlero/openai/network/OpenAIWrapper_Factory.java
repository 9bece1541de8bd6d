/*
 * Creates OpenAIWrapper objects for Dagger from a RollyTokenManager and an OpenAiParamsProvider.
 * Both come from providers that are only stored at creation. Both are queried on every get call,
 * so each call builds a new wrapper.
 */
package com.garlero.openai.network;

import com.garlero.rolly.common.data.RollyTokenManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OpenAIWrapper_Factory implements Factory<OpenAIWrapper> {
  private final Provider<RollyTokenManager> rollyTokenManagerProvider;

  private final Provider<OpenAiParamsProvider> openAiParamsProvider;

  private OpenAIWrapper_Factory(Provider<RollyTokenManager> rollyTokenManagerProvider,
      Provider<OpenAiParamsProvider> openAiParamsProvider) {
    this.rollyTokenManagerProvider = rollyTokenManagerProvider;
    this.openAiParamsProvider = openAiParamsProvider;
  }

  @Override
  public OpenAIWrapper get() {
    // The token manager is requested before the params provider; this fixes the order in which
    // their own creation runs.
    return newInstance(rollyTokenManagerProvider.get(), openAiParamsProvider.get());
  }

  public static OpenAIWrapper_Factory create(
      Provider<RollyTokenManager> rollyTokenManagerProvider,
      Provider<OpenAiParamsProvider> openAiParamsProvider) {
    return new OpenAIWrapper_Factory(rollyTokenManagerProvider, openAiParamsProvider);
  }

  /**
   * Passes the arguments straight to the constructor in the same order, without null checks, for
   * callers that skip the providers.
   */
  public static OpenAIWrapper newInstance(RollyTokenManager rollyTokenManager,
      OpenAiParamsProvider openAiParamsProvider) {
    return new OpenAIWrapper(rollyTokenManager, openAiParamsProvider);
  }
}
