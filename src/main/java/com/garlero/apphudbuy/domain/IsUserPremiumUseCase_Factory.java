/*
 * Supplies IsUserPremiumUseCase to Dagger by combining two dependencies, a BillingConfig and an
 * ApphudWrapper, each fetched from its own provider when get runs. get delegates to newInstance,
 * which can also be called directly with ready objects to build the use case without providers.
 * The constructor is private, so create is the entry point.
 */
package com.garlero.apphudbuy.domain;

import com.garlero.apphudbuy.BillingConfig;
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsUserPremiumUseCase_Factory implements Factory<IsUserPremiumUseCase> {
  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<ApphudWrapper> apphudWrapperProvider;

  private IsUserPremiumUseCase_Factory(Provider<BillingConfig> billingConfigProvider,
      Provider<ApphudWrapper> apphudWrapperProvider) {
    this.billingConfigProvider = billingConfigProvider;
    this.apphudWrapperProvider = apphudWrapperProvider;
  }

  @Override
  public IsUserPremiumUseCase get() {
    // Arguments go in the constructor's order, billing config first; each call returns a new use
    // case.
    return newInstance(billingConfigProvider.get(), apphudWrapperProvider.get());
  }

  public static IsUserPremiumUseCase_Factory create(Provider<BillingConfig> billingConfigProvider,
      Provider<ApphudWrapper> apphudWrapperProvider) {
    return new IsUserPremiumUseCase_Factory(billingConfigProvider, apphudWrapperProvider);
  }

  public static IsUserPremiumUseCase newInstance(BillingConfig billingConfig,
      ApphudWrapper apphudWrapper) {
    return new IsUserPremiumUseCase(billingConfig, apphudWrapper);
  }
}
