package com.garlero.rolly.ui.scan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A Hilt module for binding value multibinding entries.
 */
public final class ScanVM_HiltModules {
  private ScanVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of the ScanVM key matters; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ScanVM.class)
    public static boolean provide() {
      // This is a placeholder value for multibinding contributions to consume.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts ScanVM into the ViewModel map under a class-name key, so the class is not loaded just
     * to build the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScanVM.class)
    public abstract ViewModel binds(ScanVM vm);
  }
}
