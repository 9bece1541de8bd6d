/*
 * Exposes MlKitVM_HiltModules.KeyModule.provide as a Dagger factory. create() returns a single
 * instance that InstanceHolder builds lazily, and provide() throws if the key is null.
 */
package com.garlero.mlkit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MlKitVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MlKitVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MlKitVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MlKitVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MlKitVM_HiltModules_KeyModule_ProvideFactory();
  }
}
