/*
 * Registers ThreadsVm in two Dagger map multibindings keyed lazily by its class. BindsModule binds
 * the view model as a ViewModel, and KeyModule maps the same key to true.
 */
package com.garlero.rolly.chat.threads.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ThreadsVm_HiltModules {
  private ThreadsVm_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ThreadsVm.class)
    public abstract ViewModel binds(ThreadsVm vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ThreadsVm.class)
    public static boolean provide() {
      // The constant true carries no data. What counts is that an entry exists under the ThreadsVm
      // class key.
      return true;
    }
  }
}
