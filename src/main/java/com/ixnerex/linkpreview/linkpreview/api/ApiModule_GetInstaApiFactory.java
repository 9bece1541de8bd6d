/*
 * Supplies PublicInstaAPI values for Dagger by delegating to getInstaApi on the ApiModule stored
 * at creation.
 */
package com.ixnerex.linkpreview.linkpreview.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetInstaApiFactory implements Factory<PublicInstaAPI> {
  private final ApiModule module;

  private ApiModule_GetInstaApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PublicInstaAPI get() {
    return getInstaApi(module);
  }

  public static ApiModule_GetInstaApiFactory create(ApiModule module) {
    return new ApiModule_GetInstaApiFactory(module);
  }

  /** Proxies {@link ApiModule#getInstaApi} */
  public static PublicInstaAPI getInstaApi(ApiModule instance) {
    // Each get re-invokes the module method, and checkNotNullFromProvides turns a null return into
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getInstaApi());
  }
}
