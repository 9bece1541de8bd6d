/*
 * Supplies OpenAiParamsProvider by handing a RollyOpenAiParamsProvider, fetched when get runs, to
 * AiModule.provideOpenAiUrlProvider.
 */
package com.garlero.rolly.di;

import com.garlero.openai.network.OpenAiParamsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AiModule_ProvideOpenAiUrlProviderFactory implements Factory<OpenAiParamsProvider> {
  private final AiModule module;

  // Source of the concrete params provider passed to the module; it is asked anew on every get.
  private final Provider<RollyOpenAiParamsProvider> fontlyProvider;

  private AiModule_ProvideOpenAiUrlProviderFactory(AiModule module,
      Provider<RollyOpenAiParamsProvider> fontlyProvider) {
    this.module = module;
    this.fontlyProvider = fontlyProvider;
  }

  @Override
  public OpenAiParamsProvider get() {
    // No result is stored; each call produces whatever the module method returns for the current
    // concrete provider.
    return provideOpenAiUrlProvider(module, fontlyProvider.get());
  }

  public static AiModule_ProvideOpenAiUrlProviderFactory create(AiModule module,
      Provider<RollyOpenAiParamsProvider> fontlyProvider) {
    return new AiModule_ProvideOpenAiUrlProviderFactory(module, fontlyProvider);
  }

  public static OpenAiParamsProvider provideOpenAiUrlProvider(AiModule instance,
      RollyOpenAiParamsProvider fontly) {
    // checkNotNullFromProvides turns a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenAiUrlProvider(fontly));
  }
}
