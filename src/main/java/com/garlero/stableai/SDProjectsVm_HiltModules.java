/*
 * Registers SDProjectsVm under one lazy class key in two maps. BindsModule contributes the
 * instance to a ViewModel map, and KeyModule contributes a true flag, so the class appears in both
 * maps under the same key.
 */
package com.garlero.stableai;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SDProjectsVm_HiltModules {
  private SDProjectsVm_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SDProjectsVm.class)
    public abstract ViewModel binds(SDProjectsVm vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SDProjectsVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
