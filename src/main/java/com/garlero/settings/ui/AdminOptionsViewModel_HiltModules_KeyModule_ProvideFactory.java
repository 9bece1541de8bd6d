/*
 * Wraps AdminOptionsViewModel_HiltModules.KeyModule.provide in a Dagger factory of Boolean.
 * Because the method takes no inputs, create hands out one lazily built holder instance instead of
 * a new factory each time.
 */
package com.garlero.settings.ui;

import dagger.internal.Factory;

public final class AdminOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdminOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdminOptionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AdminOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
