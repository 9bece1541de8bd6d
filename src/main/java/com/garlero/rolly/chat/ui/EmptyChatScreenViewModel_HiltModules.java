/*
 * Registers EmptyChatScreenViewModel with Hilt in two parts: BindsModule, in the view-model
 * component, puts the instance into a class-keyed ViewModel map, and KeyModule, in the
 * activity-retained component, adds the same class key with value true to a key set map.
 */
package com.garlero.rolly.chat.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EmptyChatScreenViewModel_HiltModules {
  private EmptyChatScreenViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EmptyChatScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EmptyChatScreenViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EmptyChatScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
