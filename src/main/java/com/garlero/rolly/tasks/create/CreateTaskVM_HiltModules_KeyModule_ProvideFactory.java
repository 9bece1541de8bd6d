/*
 * Supplies the CreateTaskVM key string to Dagger; get() simply delegates to the static provide(),
 * which reads KeyModule.provide().
 */
package com.garlero.rolly.tasks.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTaskVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateTaskVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null key.
    return Preconditions.checkNotNullFromProvides(CreateTaskVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateTaskVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateTaskVM_HiltModules_KeyModule_ProvideFactory();
  }
}
