/*
 * Registers BuyNowRequestPremiumContentVM in two maps keyed by its class: one maps the class to
 * the view model instance, the other maps it to true, so the view model can be looked up and built
 * by class.
 */
package com.garlero.apphudbuy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuyNowRequestPremiumContentVM_HiltModules {
  private BuyNowRequestPremiumContentVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuyNowRequestPremiumContentVM.class)
    public abstract ViewModel binds(BuyNowRequestPremiumContentVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks that this class key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BuyNowRequestPremiumContentVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
