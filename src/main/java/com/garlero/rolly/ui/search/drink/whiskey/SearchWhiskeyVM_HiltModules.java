package com.garlero.rolly.ui.search.drink.whiskey;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A Hilt module for binding value multibinding entries.
 */
public final class SearchWhiskeyVM_HiltModules {
  private SearchWhiskeyVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of the SearchWhiskeyVM key matters; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SearchWhiskeyVM.class)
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
     * Puts SearchWhiskeyVM into the ViewModel map under a class-name key, so the class is not
     * loaded just to build the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SearchWhiskeyVM.class)
    public abstract ViewModel binds(SearchWhiskeyVM vm);
  }
}
