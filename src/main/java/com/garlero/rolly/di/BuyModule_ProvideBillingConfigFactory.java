/*
 * Supplies BillingConfig by handing a RollyBillingConfig, fetched when get runs, to
 * BuyModule.provideBillingConfig and returning its non-null result.
 */
package com.garlero.rolly.di;

import com.garlero.apphudbuy.BillingConfig;
import com.garlero.rolly.buy.RollyBillingConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BuyModule_ProvideBillingConfigFactory implements Factory<BillingConfig> {
  private final BuyModule module;

  // Asked once per get call; the factory itself never caches the RollyBillingConfig it receives.
  private final Provider<RollyBillingConfig> rollyBillingConfigProvider;

  private BuyModule_ProvideBillingConfigFactory(BuyModule module,
      Provider<RollyBillingConfig> rollyBillingConfigProvider) {
    this.module = module;
    this.rollyBillingConfigProvider = rollyBillingConfigProvider;
  }

  @Override
  public BillingConfig get() {
    return provideBillingConfig(module, rollyBillingConfigProvider.get());
  }

  public static BuyModule_ProvideBillingConfigFactory create(BuyModule module,
      Provider<RollyBillingConfig> rollyBillingConfigProvider) {
    // create only stores the module and provider; nothing is resolved until get is called.
    return new BuyModule_ProvideBillingConfigFactory(module, rollyBillingConfigProvider);
  }

  public static BillingConfig provideBillingConfig(BuyModule instance,
      RollyBillingConfig rollyBillingConfig) {
    // Null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBillingConfig(rollyBillingConfig));
  }
}
