/*
 * Supplies an OkHttpClient by calling AppModule.getOkHttp, which takes no dependencies, on each
 * get.
 */
package com.garlero.rolly.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_GetOkHttpFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private AppModule_GetOkHttpFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return getOkHttp(module);
  }

  public static AppModule_GetOkHttpFactory create(AppModule module) {
    return new AppModule_GetOkHttpFactory(module);
  }

  public static OkHttpClient getOkHttp(AppModule instance) {
    // A null client from the module fails here with a NullPointerException instead of surfacing
    // later at a network call.
    return Preconditions.checkNotNullFromProvides(instance.getOkHttp());
  }
}
