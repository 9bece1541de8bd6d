package com.garlero.rolly.tasks.ui.select;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A Hilt module for binding value multibinding entries.
 */
public final class TasksVM_HiltModules {
  private TasksVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of the TasksVM key matters; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TasksVM.class)
    public static boolean provide() {
      // This is a placeholder value for multibinding contributions to consume.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts TasksVM into the ViewModel map under a class-name key, so the class is not loaded just
     * to build the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TasksVM.class)
    public abstract ViewModel binds(TasksVM vm);
  }
}
