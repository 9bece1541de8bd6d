/*
 * Wraps the key module's provide() result, which is always true, as a Boolean factory. create
 * returns one shared instance held in a nested holder class, which the JVM initializes on first
 * access.
 */
package com.garlero.rolly.ui;

import dagger.internal.Factory;

public final class LocationVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LocationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
