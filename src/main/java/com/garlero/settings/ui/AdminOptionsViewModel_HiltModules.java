/*
 * Adds AdminOptionsViewModel to Hilt's maps under a lazy class key. BindsModule maps the key to
 * the view model itself, and KeyModule maps the same key to true.
 */
package com.garlero.settings.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdminOptionsViewModel_HiltModules {
  private AdminOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdminOptionsViewModel.class)
    public abstract ViewModel binds(AdminOptionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdminOptionsViewModel.class)
    public static boolean provide() {
      // The value is always true, so this entry says nothing beyond the key being present.
      return true;
    }
  }
}
