/*
 * Registers ApphudBillingViewModel in two maps keyed by its class: one maps the class to the view
 * model instance, the other maps it to true. Through these maps the view model can be looked up
 * and built by class.
 */
package com.garlero.apphudbuy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApphudBillingViewModel_HiltModules {
  /**
   * Private, so this holder is never instantiated.
   */
  private ApphudBillingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApphudBillingViewModel.class)
    public abstract ViewModel binds(ApphudBillingViewModel vm);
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
    @LazyClassKey(ApphudBillingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
