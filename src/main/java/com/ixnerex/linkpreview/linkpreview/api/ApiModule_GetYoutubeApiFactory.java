/*
 * Supplies YoutubeApi values for Dagger by delegating to getYoutubeApi on the ApiModule stored at
 * creation.
 */
package com.ixnerex.linkpreview.linkpreview.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetYoutubeApiFactory implements Factory<YoutubeApi> {
  private final ApiModule module;

  private ApiModule_GetYoutubeApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public YoutubeApi get() {
    return getYoutubeApi(module);
  }

  public static ApiModule_GetYoutubeApiFactory create(ApiModule module) {
    return new ApiModule_GetYoutubeApiFactory(module);
  }

  /** Proxies {@link ApiModule#getYoutubeApi} */
  public static YoutubeApi getYoutubeApi(ApiModule instance) {
    // Each get re-invokes the module method, and checkNotNullFromProvides turns a null return into
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getYoutubeApi());
  }
}
