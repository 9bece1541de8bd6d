/*
 * Builds SDProjectsVm objects from a Context provider and an SDRepo provider. Each get() call asks
 * both providers again and passes their results to newInstance, which calls the constructor, so a
 * new view model is built each time.
 */
package com.garlero.stableai;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SDProjectsVm_Factory implements Factory<SDProjectsVm> {
  private final Provider<Context> contextProvider;

  private final Provider<SDRepo> sdRepoProvider;

  private SDProjectsVm_Factory(Provider<Context> contextProvider,
      Provider<SDRepo> sdRepoProvider) {
    this.contextProvider = contextProvider;
    this.sdRepoProvider = sdRepoProvider;
  }

  @Override
  public SDProjectsVm get() {
    return newInstance(contextProvider.get(), sdRepoProvider.get());
  }

  public static SDProjectsVm_Factory create(Provider<Context> contextProvider,
      Provider<SDRepo> sdRepoProvider) {
    return new SDProjectsVm_Factory(contextProvider, sdRepoProvider);
  }

  /**
   * Static form that skips the providers, for callers that already hold a Context and an SDRepo.
   */
  public static SDProjectsVm newInstance(Context context, SDRepo sdRepo) {
    return new SDProjectsVm(context, sdRepo);
  }
}
