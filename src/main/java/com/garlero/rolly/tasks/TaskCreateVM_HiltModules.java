/*
 * Registers TaskCreateVM with Hilt. BindsModule maps the fully qualified class name to the view
 * model in a ViewModel map, and KeyModule adds the same name to a set of keys.
 */
package com.garlero.rolly.tasks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TaskCreateVM_HiltModules {
  private TaskCreateVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garlero.rolly.tasks.TaskCreateVM")
    public abstract ViewModel binds(TaskCreateVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The same text as the @StringKey on BindsModule.binds.
      return "com.garlero.rolly.tasks.TaskCreateVM";
    }
  }
}
