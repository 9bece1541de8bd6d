package com.garlero.rolly.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A Hilt module for binding value multibinding entries.
 */
public final class LocationVM_HiltModules {
  private LocationVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of the LocationVM key matters; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LocationVM.class)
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
     * Puts LocationVM into the ViewModel map under a class-name key, so the class is not loaded
     * just to build the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LocationVM.class)
    public abstract ViewModel binds(LocationVM vm);
  }
}
