/*
 * Builds OnboardingVm objects for Dagger. get() asks the stored provider for a Context and passes
 * it to newInstance, so each call constructs a separate view model.
 */
package com.garlero.rolly.onboarding;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OnboardingVm_Factory implements Factory<OnboardingVm> {
  // This provider is queried again on every get(), and this class caches no Context of its own.
  private final Provider<Context> contextProvider;

  private OnboardingVm_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingVm get() {
    return newInstance(contextProvider.get());
  }

  public static OnboardingVm_Factory create(Provider<Context> contextProvider) {
    return new OnboardingVm_Factory(contextProvider);
  }

  public static OnboardingVm newInstance(Context context) {
    return new OnboardingVm(context);
  }
}
