/*
 * Supplies FreeFeatureUsageConfig by passing a RollyPremiumFeaturesConfig, fetched from its
 * provider when get runs, to BuyModule.provideAdsConfig. The factory adds no logic of its own
 * beyond fetching the input, calling the module and checking the result for null.
 */
package com.garlero.rolly.di;

import com.garlero.apphudbuy.FreeFeatureUsageConfig;
import com.garlero.rolly.buy.RollyPremiumFeaturesConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BuyModule_ProvideAdsConfigFactory implements Factory<FreeFeatureUsageConfig> {
  private final BuyModule module;

  private final Provider<RollyPremiumFeaturesConfig> rollyPremiumFeaturesConfigProvider;

  private BuyModule_ProvideAdsConfigFactory(BuyModule module,
      Provider<RollyPremiumFeaturesConfig> rollyPremiumFeaturesConfigProvider) {
    this.module = module;
    this.rollyPremiumFeaturesConfigProvider = rollyPremiumFeaturesConfigProvider;
  }

  @Override
  public FreeFeatureUsageConfig get() {
    // The premium-features config is requested on every call, so the module always sees the
    // provider's current answer.
    return provideAdsConfig(module, rollyPremiumFeaturesConfigProvider.get());
  }

  public static BuyModule_ProvideAdsConfigFactory create(BuyModule module,
      Provider<RollyPremiumFeaturesConfig> rollyPremiumFeaturesConfigProvider) {
    return new BuyModule_ProvideAdsConfigFactory(module, rollyPremiumFeaturesConfigProvider);
  }

  public static FreeFeatureUsageConfig provideAdsConfig(BuyModule instance,
      RollyPremiumFeaturesConfig rollyPremiumFeaturesConfig) {
    // A null config from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsConfig(rollyPremiumFeaturesConfig));
  }
}
