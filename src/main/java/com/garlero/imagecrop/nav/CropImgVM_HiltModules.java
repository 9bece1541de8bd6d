/*
 * Registers CropImgVM in Hilt's view model maps. BindsModule maps the CropImgVM class key to the
 * CropImgVM binding, and KeyModule maps that same key to true, marking it as a known view model
 * key.
 */
package com.garlero.imagecrop.nav;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The Hilt multi-binding modules.
 */
public final class CropImgVM_HiltModules {
  private CropImgVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CropImgVM.class)
    public abstract ViewModel binds(CropImgVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CropImgVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
