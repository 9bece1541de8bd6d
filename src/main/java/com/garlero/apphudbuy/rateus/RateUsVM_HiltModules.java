/*
 * Registers RateUsVM in two Dagger maps keyed lazily by its class. KeyModule stores a true marker
 * under that key, and BindsModule maps the same key to the RateUsVM instance, exposed as
 * ViewModel.
 */
package com.garlero.apphudbuy.rateus;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RateUsVM_HiltModules {
  private RateUsVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RateUsVM.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RateUsVM.class)
    public abstract ViewModel binds(RateUsVM vm);
  }
}
