/*
 * Builds SDCreateImageVm objects: create() stores three providers, and each get() pulls one value
 * from each and hands them to newInstance, which calls the constructor directly. The factory keeps
 * no instance between calls, so every get() yields a new view model.
 */
package com.garlero.stableai;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SDCreateImageVm_Factory implements Factory<SDCreateImageVm> {
  private final Provider<Context> contextProvider;

  private final Provider<SDRepo> sdRepoProvider;

  private final Provider<SDAiConfig> openAiConfigProvider;

  private SDCreateImageVm_Factory(Provider<Context> contextProvider,
      Provider<SDRepo> sdRepoProvider, Provider<SDAiConfig> openAiConfigProvider) {
    this.contextProvider = contextProvider;
    this.sdRepoProvider = sdRepoProvider;
    this.openAiConfigProvider = openAiConfigProvider;
  }

  @Override
  public SDCreateImageVm get() {
    // Java evaluates these arguments left to right, so the Context provider is queried first and
    // the SDAiConfig provider last.
    return newInstance(contextProvider.get(), sdRepoProvider.get(), openAiConfigProvider.get());
  }

  public static SDCreateImageVm_Factory create(Provider<Context> contextProvider,
      Provider<SDRepo> sdRepoProvider, Provider<SDAiConfig> openAiConfigProvider) {
    return new SDCreateImageVm_Factory(contextProvider, sdRepoProvider, openAiConfigProvider);
  }

  /**
   * Builds the view model from values the caller already holds, with no providers involved; the
   * argument order must match the SDCreateImageVm constructor.
   */
  public static SDCreateImageVm newInstance(Context context, SDRepo sdRepo,
      SDAiConfig openAiConfig) {
    return new SDCreateImageVm(context, sdRepo, openAiConfig);
  }
}
