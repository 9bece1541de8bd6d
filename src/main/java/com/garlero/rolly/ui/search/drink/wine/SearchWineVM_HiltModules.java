/*
 * Registers SearchWineVM with Hilt under a lazy class key in two maps. BindsModule maps the key to
 * the view model itself as a ViewModel, and KeyModule maps the same key to the constant true.
 */
package com.garlero.rolly.ui.search.drink.wine;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchWineVM_HiltModules {
  private SearchWineVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchWineVM.class)
    public abstract ViewModel binds(SearchWineVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchWineVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
