/*
 * Adds TaskCreateVM to a String-keyed Dagger map of ViewModels and adds its fully qualified class
 * name to a String set, using the same literal in both.
 */
package com.garlero.rolly.tasks.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TaskCreateVM_HiltModules {
  private TaskCreateVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garlero.rolly.tasks.ui.TaskCreateVM")
    public abstract ViewModel binds(TaskCreateVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal and the BindsModule map key are written separately, so a renamed class keeps
      // the old text in both until each is edited.
      return "com.garlero.rolly.tasks.ui.TaskCreateVM";
    }
  }
}
