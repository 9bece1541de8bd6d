/*
 * Registers FetchImagesViewModel in two Dagger map bindings under the same lazy class key.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps it to the constant
 * true.
 */
package com.ixnerex.commonandroid;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FetchImagesViewModel_HiltModules {
  private FetchImagesViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body: Dagger takes the argument's binding, the
     * FetchImagesViewModel constructor factory, and exposes it under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FetchImagesViewModel.class)
    public abstract ViewModel binds(FetchImagesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FetchImagesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
