/*
 * Registers ApphudBillingViewModel with Hilt through two Dagger modules. BindsModule adds the view
 * model to a map of ViewModel bindings under its class-name key, and KeyModule adds the same
 * string to a set of keys.
 */
package com.garlero.apphudbuy.oneproduct;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ApphudBillingViewModel_HiltModules {
  private ApphudBillingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garlero.apphudbuy.oneproduct.ApphudBillingViewModel")
    public abstract ViewModel binds(ApphudBillingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garlero.apphudbuy.oneproduct.ApphudBillingViewModel";
    }
  }
}
