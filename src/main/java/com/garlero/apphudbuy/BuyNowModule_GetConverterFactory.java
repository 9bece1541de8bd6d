/*
 * Supplies the converter binding through BuyNowModule.getConverter. Each get() asks
 * converterProvider for an implementation, passes it through the module method and rejects a null
 * result. Instances come only from create, and whether they are shared depends on the provider
 * that is passed in.
 */
package com.garlero.apphudbuy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BuyNowModule_GetConverterFactory implements Factory<com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter> {
  private final BuyNowModule module;

  private final Provider<com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl> converterProvider;

  // Private, so create is the only way to build this factory.
  private BuyNowModule_GetConverterFactory(BuyNowModule module, Provider<com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl> converterProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
  }

  @Override
  public com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter get() {
    // converterProvider.get() runs on every call, so nothing is cached by this factory itself.
    return getConverter(module, converterProvider.get());
  }

  public static BuyNowModule_GetConverterFactory create(BuyNowModule module, Provider<com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl> converterProvider) {
    return new BuyNowModule_GetConverterFactory(module, converterProvider);
  }

  // Static, so the module method can be applied without a factory instance.
  public static com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter getConverter(BuyNowModule instance, com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl converter) {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null;
    // getConverter returns its argument unchanged.
    return Preconditions.checkNotNullFromProvides(instance.getConverter(converter));
  }
}
