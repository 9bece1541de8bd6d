/*
 * Supplies ApphudBillingViewModel instances to Dagger from three providers, for the Context, the
 * BillingConfig and the ApphudWrapper. get() resolves each one in that order and passes the
 * results to newInstance. newInstance calls the view model constructor with the same argument
 * order, so each get() call builds a new view model.
 */
package com.garlero.apphudbuy.oneproduct;

import android.content.Context;

import com.garlero.apphudbuy.ApphudWrapper;
import com.garlero.apphudbuy.BillingConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApphudBillingViewModel_Factory implements Factory<ApphudBillingViewModel> {
  private final Provider<Context> appProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<ApphudWrapper> apphudWrapperProvider;

  public ApphudBillingViewModel_Factory(Provider<Context> appProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<ApphudWrapper> apphudWrapperProvider) {
    // The constructor only stores the providers and calls none of them, so no dependency is built
    // until get() runs.
    this.appProvider = appProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.apphudWrapperProvider = apphudWrapperProvider;
  }

  @Override
  public ApphudBillingViewModel get() {
    return newInstance(appProvider.get(), billingConfigProvider.get(), apphudWrapperProvider.get());
  }

  public static ApphudBillingViewModel_Factory create(Provider<Context> appProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<ApphudWrapper> apphudWrapperProvider) {
    return new ApphudBillingViewModel_Factory(appProvider, billingConfigProvider, apphudWrapperProvider);
  }

  public static ApphudBillingViewModel newInstance(Context app, BillingConfig billingConfig,
      ApphudWrapper apphudWrapper) {
    return new ApphudBillingViewModel(app, billingConfig, apphudWrapper);
  }
}
