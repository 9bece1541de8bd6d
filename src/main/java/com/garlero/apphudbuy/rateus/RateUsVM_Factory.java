/*
 * Supplies RateUsVM to Dagger: get reads an Application and a RateUsTrigger from the providers
 * given to create and passes them to newInstance, producing a new view model on each call. Because
 * the trigger comes from a provider, whether several view models share one trigger depends on how
 * that provider is bound.
 */
package com.garlero.apphudbuy.rateus;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateUsVM_Factory implements Factory<RateUsVM> {
  private final Provider<Application> appProvider;

  private final Provider<RateUsTrigger> rateUsTriggerProvider;

  private RateUsVM_Factory(Provider<Application> appProvider,
      Provider<RateUsTrigger> rateUsTriggerProvider) {
    this.appProvider = appProvider;
    this.rateUsTriggerProvider = rateUsTriggerProvider;
  }

  @Override
  public RateUsVM get() {
    return newInstance(appProvider.get(), rateUsTriggerProvider.get());
  }

  public static RateUsVM_Factory create(Provider<Application> appProvider,
      Provider<RateUsTrigger> rateUsTriggerProvider) {
    return new RateUsVM_Factory(appProvider, rateUsTriggerProvider);
  }

  public static RateUsVM newInstance(Application app, RateUsTrigger rateUsTrigger) {
    return new RateUsVM(app, rateUsTrigger);
  }
}
