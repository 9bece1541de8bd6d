/*
 * Exposes TasksVM_HiltModules.KeyModule.provide as a Dagger factory. create() returns one shared
 * instance that InstanceHolder builds lazily, and provide() throws if the key is null.
 */
package com.garlero.rolly.tasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TasksVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TasksVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TasksVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TasksVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TasksVM_HiltModules_KeyModule_ProvideFactory();
  }
}
