/*
 * Registers AppsVm with Hilt under a lazy class key in two maps. BindsModule binds the AppsVm
 * instance as a ViewModel, and KeyModule binds the constant true.
 */
package com.garlero.settings.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppsVm_HiltModules {
  private AppsVm_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppsVm.class)
    public abstract ViewModel binds(AppsVm vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppsVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
