/*
 * Supplies the LeonardoUrlProvider interface by passing a FontlyLeonardoUrlProvider from its
 * provider to AiModule.provideLeonardoUrlProvider, so consumers of this binding see only the
 * interface type.
 */
package com.garlero.rolly.di;

import com.garlero.leonardo.di.LeonardoUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AiModule_ProvideLeonardoUrlProviderFactory implements Factory<LeonardoUrlProvider> {
  private final AiModule module;

  private final Provider<FontlyLeonardoUrlProvider> fontlyProvider;

  private AiModule_ProvideLeonardoUrlProviderFactory(AiModule module,
      Provider<FontlyLeonardoUrlProvider> fontlyProvider) {
    this.module = module;
    this.fontlyProvider = fontlyProvider;
  }

  @Override
  public LeonardoUrlProvider get() {
    // The concrete provider is fetched per call, and the module method is invoked again each time.
    return provideLeonardoUrlProvider(module, fontlyProvider.get());
  }

  public static AiModule_ProvideLeonardoUrlProviderFactory create(AiModule module,
      Provider<FontlyLeonardoUrlProvider> fontlyProvider) {
    return new AiModule_ProvideLeonardoUrlProviderFactory(module, fontlyProvider);
  }

  public static LeonardoUrlProvider provideLeonardoUrlProvider(AiModule instance,
      FontlyLeonardoUrlProvider fontly) {
    // A null from the module method raises a NullPointerException here rather than reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideLeonardoUrlProvider(fontly));
  }
}
