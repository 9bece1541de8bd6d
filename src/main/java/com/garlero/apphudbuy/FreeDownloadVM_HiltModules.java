/*
 * Registers FreeDownloadVM in two Dagger maps keyed lazily by its class. KeyModule puts a true
 * marker under that key, and BindsModule maps the same key to the FreeDownloadVM instance, typed
 * as ViewModel.
 */
package com.garlero.apphudbuy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FreeDownloadVM_HiltModules {
  private FreeDownloadVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FreeDownloadVM.class)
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
    @LazyClassKey(FreeDownloadVM.class)
    public abstract ViewModel binds(FreeDownloadVM vm);
  }
}
