/*
 * Supplies the wrapper binding through BuyNowModule.getWrapper. Each get() asks wrapperProvider
 * for an ApphudWrapperImpl, passes it through the module method and rejects a null result. Sharing
 * of instances depends on the provider given to create.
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
public final class BuyNowModule_GetWrapperFactory implements Factory<com.garlero.apphudbuy.apphudwrapper.ApphudWrapper> {
  private final BuyNowModule module;

  private final Provider<com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl> wrapperProvider;

  // Private, so create is the only way to build this factory.
  private BuyNowModule_GetWrapperFactory(BuyNowModule module, Provider<com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public com.garlero.apphudbuy.apphudwrapper.ApphudWrapper get() {
    // wrapperProvider.get() runs on every call; this factory keeps nothing between calls.
    return getWrapper(module, wrapperProvider.get());
  }

  public static BuyNowModule_GetWrapperFactory create(BuyNowModule module, Provider<com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl> wrapperProvider) {
    return new BuyNowModule_GetWrapperFactory(module, wrapperProvider);
  }

  public static com.garlero.apphudbuy.apphudwrapper.ApphudWrapper getWrapper(BuyNowModule instance, com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl wrapper) {
    // Throws NullPointerException if getWrapper returns null; otherwise the implementation comes
    // back unchanged.
    return Preconditions.checkNotNullFromProvides(instance.getWrapper(wrapper));
  }
}
