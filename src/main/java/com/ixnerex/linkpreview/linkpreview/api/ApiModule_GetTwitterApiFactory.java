/*
 * Supplies TwitterApi values for Dagger by delegating to getTwitterApi on the ApiModule stored at
 * creation.
 */
package com.ixnerex.linkpreview.linkpreview.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetTwitterApiFactory implements Factory<TwitterApi> {
  private final ApiModule module;

  private ApiModule_GetTwitterApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TwitterApi get() {
    return getTwitterApi(module);
  }

  public static ApiModule_GetTwitterApiFactory create(ApiModule module) {
    return new ApiModule_GetTwitterApiFactory(module);
  }

  /** Proxies {@link ApiModule#getTwitterApi} */
  public static TwitterApi getTwitterApi(ApiModule instance) {
    // Each get re-invokes the module method, and checkNotNullFromProvides turns a null return into
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getTwitterApi());
  }
}
