/*
 * Declares two Dagger modules that register LanguageVM by multibinding: one adds its qualified
 * class name to a string set, and the other binds it as a ViewModel in a string-keyed map.
 */
package com.garlero.rolly.tasks.lang;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageVM_HiltModules {
  private LanguageVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garlero.rolly.tasks.lang.LanguageVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key matches the string that KeyModule contributes to the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.garlero.rolly.tasks.lang.LanguageVM")
    public abstract ViewModel binds(LanguageVM vm);
  }
}
