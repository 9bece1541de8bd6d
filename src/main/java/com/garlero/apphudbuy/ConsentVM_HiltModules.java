/*
 * Registers ConsentVM in two maps keyed by its class: one maps the class to the view model
 * instance, the other maps it to true, so the view model can be looked up and built by class.
 */
package com.garlero.apphudbuy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConsentVM_HiltModules {
  private ConsentVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConsentVM.class)
    public abstract ViewModel binds(ConsentVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConsentVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
