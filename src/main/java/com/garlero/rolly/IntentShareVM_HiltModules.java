/*
 * Registers IntentShareVM for the Hilt view model factory in two halves. KeyModule marks its class
 * as a known key in ActivityRetainedC, and BindsModule places the view model itself in
 * ViewModelC's class-keyed map.
 */
package com.garlero.rolly;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IntentShareVM_HiltModules {
  private IntentShareVM_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(IntentShareVM.class)
    public abstract ViewModel binds(IntentShareVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IntentShareVM.class)
    @SuppressWarnings("PrimitiveBoolean")
    public static boolean provide() {
      return true;
    }
  }
}
