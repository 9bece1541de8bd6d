/*
 * Exposes NetworkModule's provideRunWareApi as a Dagger factory. get resolves the Json and
 * OkHttpClient providers and passes both values to the module method through
 * NetworkModule.INSTANCE.
 */
package com.garlero.runware.di;

import com.garlero.runware.RunWareApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideRunWareApiFactory implements Factory<RunWareApi> {
  private final Provider<Json> jsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private NetworkModule_ProvideRunWareApiFactory(Provider<Json> jsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.jsonProvider = jsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RunWareApi get() {
    return provideRunWareApi(jsonProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRunWareApiFactory create(Provider<Json> jsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRunWareApiFactory(jsonProvider, okHttpClientProvider);
  }

  public static RunWareApi provideRunWareApi(Json json, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing RunWareApi
    // fails here instead of later, where it is used.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRunWareApi(json, okHttpClient));
  }
}
