/*
 * Turns TaskCreateVM_HiltModules.KeyModule.provide into a Dagger factory. create() returns one
 * instance that InstanceHolder builds lazily, and provide() throws if the module returns null
 * instead of passing null on.
 */
package com.garlero.rolly.tasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskCreateVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TaskCreateVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TaskCreateVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TaskCreateVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskCreateVM_HiltModules_KeyModule_ProvideFactory();
  }
}
