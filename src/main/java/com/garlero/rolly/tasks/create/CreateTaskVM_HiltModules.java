/*
 * Declares two Dagger modules that register CreateTaskVM by multibinding: one adds its qualified
 * class name to a string set, and the other binds it as a ViewModel in a string-keyed map.
 */
package com.garlero.rolly.tasks.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateTaskVM_HiltModules {
  private CreateTaskVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garlero.rolly.tasks.create.CreateTaskVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats the string that KeyModule adds to the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.garlero.rolly.tasks.create.CreateTaskVM")
    public abstract ViewModel binds(CreateTaskVM vm);
  }
}
