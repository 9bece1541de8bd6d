/*
 * Exposes KeyModule.provide(), which returns true, as a Boolean factory. create always hands back
 * the single instance that the nested holder class builds on first access.
 */
package com.garlero.rolly.ui.scan;

import dagger.internal.Factory;

public final class ScanVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScanVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScanVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ScanVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanVM_HiltModules_KeyModule_ProvideFactory();
  }
}
