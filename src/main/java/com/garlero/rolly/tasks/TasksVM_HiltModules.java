/*
 * Registers TasksVM with Hilt. BindsModule places it into the ViewModel map under its fully
 * qualified name, and KeyModule adds that name to a set of strings.
 */
package com.garlero.rolly.tasks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TasksVM_HiltModules {
  private TasksVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garlero.rolly.tasks.TasksVM")
    public abstract ViewModel binds(TasksVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey value on BindsModule.binds.
      return "com.garlero.rolly.tasks.TasksVM";
    }
  }
}
