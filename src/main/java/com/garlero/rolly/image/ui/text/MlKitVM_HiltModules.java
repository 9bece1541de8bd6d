/*
 * Adds MlKitVM to two Dagger maps keyed by its class: one maps the class to the ViewModel
 * instance, the other maps the same class to true.
 */
package com.garlero.rolly.image.ui.text;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The Hilt multi-binding modules.
 */
public final class MlKitVM_HiltModules {
  private MlKitVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MlKitVM.class)
    public abstract ViewModel binds(MlKitVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MlKitVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
