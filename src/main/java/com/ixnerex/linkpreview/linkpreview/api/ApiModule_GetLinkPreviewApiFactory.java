/*
 * Supplies LinkPreviewApi values for Dagger by calling getLinkPreviewApi on the ApiModule passed
 * to create.
 */
package com.ixnerex.linkpreview.linkpreview.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetLinkPreviewApiFactory implements Factory<LinkPreviewApi> {
  private final ApiModule module;

  private ApiModule_GetLinkPreviewApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LinkPreviewApi get() {
    return getLinkPreviewApi(module);
  }

  public static ApiModule_GetLinkPreviewApiFactory create(ApiModule module) {
    return new ApiModule_GetLinkPreviewApiFactory(module);
  }

  /** Proxies {@link ApiModule#getLinkPreviewApi} */
  public static LinkPreviewApi getLinkPreviewApi(ApiModule instance) {
    // Each call reaches the module method again, so caching happens only if the module or a
    // scoping wrapper provides it. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getLinkPreviewApi());
  }
}
