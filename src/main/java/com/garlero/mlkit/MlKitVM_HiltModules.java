/*
 * Registers MlKitVM with Hilt. BindsModule puts it into the ViewModel map under its fully
 * qualified name, and KeyModule adds that same name to a set of strings.
 */
package com.garlero.mlkit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MlKitVM_HiltModules {
  private MlKitVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garlero.mlkit.MlKitVM")
    public abstract ViewModel binds(MlKitVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey value on BindsModule.binds.
      return "com.garlero.mlkit.MlKitVM";
    }
  }
}
