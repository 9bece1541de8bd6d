/*
 * Registers DiscoverTasksVM under a lazy class key in Hilt's view model maps. BindsModule maps the
 * key to the view model instance, and KeyModule maps the same key to true. The outer class only
 * groups the two modules and cannot be instantiated.
 */
package com.garlero.rolly.tasks.ui.discover;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscoverTasksVM_HiltModules {
  private DiscoverTasksVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiscoverTasksVM.class)
    public abstract ViewModel binds(DiscoverTasksVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DiscoverTasksVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
