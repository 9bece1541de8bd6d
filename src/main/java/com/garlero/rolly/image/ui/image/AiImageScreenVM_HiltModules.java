/*
 * Places AiImageScreenVM into two maps keyed by its class. BindsModule exposes the injected
 * AiImageScreenVM as a ViewModel value, and KeyModule stores a constant true under the same key.
 * Private constructors keep all three classes from being instantiated.
 */
package com.garlero.rolly.image.ui.image;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AiImageScreenVM_HiltModules {
  private AiImageScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AiImageScreenVM.class)
    public abstract ViewModel binds(AiImageScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AiImageScreenVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
