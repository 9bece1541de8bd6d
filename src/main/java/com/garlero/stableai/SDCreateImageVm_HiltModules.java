/*
 * Registers SDCreateImageVm in two maps keyed lazily by class. BindsModule puts the view model
 * itself into a ViewModel map, and KeyModule puts a true flag under the same key, so this class
 * gets an entry in both maps.
 */
package com.garlero.stableai;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SDCreateImageVm_HiltModules {
  private SDCreateImageVm_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SDCreateImageVm.class)
    public abstract ViewModel binds(SDCreateImageVm vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SDCreateImageVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
