/*
 * Places HistoryVM into two maps keyed by its class. BindsModule exposes the injected HistoryVM as
 * a ViewModel value, and KeyModule stores a constant true under the same key. Private constructors
 * keep all three classes from being instantiated.
 */
package com.garlero.rolly.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HistoryVM_HiltModules {
  private HistoryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HistoryVM.class)
    public abstract ViewModel binds(HistoryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HistoryVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
