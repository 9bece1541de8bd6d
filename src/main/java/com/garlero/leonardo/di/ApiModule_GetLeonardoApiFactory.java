/*
 * Supplies LeonardoApi from an ApiModule instance. get fetches a LeonardoUrlProvider from its
 * provider and hands it to the module's getLeonardoApi method. The static getLeonardoApi wraps
 * that call in a non-null check, so a null from the module throws instead of entering the graph.
 */
package com.garlero.leonardo.di;

import com.garlero.leonardo.network.LeonardoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiModule_GetLeonardoApiFactory implements Factory<LeonardoApi> {
  // The module object is held because getLeonardoApi is an instance method on it.
  private final ApiModule module;

  private final Provider<LeonardoUrlProvider> leonardoUrlProvider;

  private ApiModule_GetLeonardoApiFactory(ApiModule module,
      Provider<LeonardoUrlProvider> leonardoUrlProvider) {
    this.module = module;
    this.leonardoUrlProvider = leonardoUrlProvider;
  }

  @Override
  public LeonardoApi get() {
    return getLeonardoApi(module, leonardoUrlProvider.get());
  }

  public static ApiModule_GetLeonardoApiFactory create(ApiModule module,
      Provider<LeonardoUrlProvider> leonardoUrlProvider) {
    return new ApiModule_GetLeonardoApiFactory(module, leonardoUrlProvider);
  }

  public static LeonardoApi getLeonardoApi(ApiModule instance,
      LeonardoUrlProvider leonardoUrlProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getLeonardoApi(leonardoUrlProvider));
  }
}
