/*
 * Wraps KeyModule.provide as a Dagger factory for the view model's key string. create() always
 * returns one shared instance, which the nested holder class builds on first use.
 */
package com.garlero.apphudbuy.oneproduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApphudBillingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ApphudBillingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so null never passes
    // on as a key.
    return Preconditions.checkNotNullFromProvides(ApphudBillingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ApphudBillingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApphudBillingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
