/*
 * Serves KeyModule's constant true for AppsVm as a Dagger factory. create returns a single
 * instance from a holder class that the JVM initialises on first access.
 */
package com.garlero.settings.ui;

import dagger.internal.Factory;

public final class AppsVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppsVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppsVm_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AppsVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppsVm_HiltModules_KeyModule_ProvideFactory();
  }
}
