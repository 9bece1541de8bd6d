/*
 * Registers LanguageVM under a lazy class key in Hilt's view model maps. BindsModule maps the key
 * to the view model instance, and KeyModule maps the same key to true. The outer class only groups
 * the two modules and cannot be instantiated.
 */
package com.garlero.rolly.tasks.ui.lang;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LanguageVM_HiltModules {
  private LanguageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LanguageVM.class)
    public abstract ViewModel binds(LanguageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LanguageVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
