/*
 * Supplies AppstoreApi values for Dagger by calling getAppstoreApi on the ApiModule given to
 * create, so the module decides how the API object is built.
 */
package com.ixnerex.linkpreview.linkpreview.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetAppstoreApiFactory implements Factory<AppstoreApi> {
  private final ApiModule module;

  private ApiModule_GetAppstoreApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AppstoreApi get() {
    return getAppstoreApi(module);
  }

  public static ApiModule_GetAppstoreApiFactory create(ApiModule module) {
    return new ApiModule_GetAppstoreApiFactory(module);
  }

  /** Proxies {@link ApiModule#getAppstoreApi} */
  public static AppstoreApi getAppstoreApi(ApiModule instance) {
    // The module method runs again on every get, and a null result raises a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.getAppstoreApi());
  }
}
