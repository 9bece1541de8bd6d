/*
 * Serves KeyModule's constant true for SearchWineVM as a Dagger factory of Boolean. create returns
 * one shared instance kept in a nested holder class, which the JVM builds on first access.
 */
package com.garlero.rolly.ui.search.drink.wine;

import dagger.internal.Factory;

public final class SearchWineVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchWineVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchWineVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SearchWineVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchWineVM_HiltModules_KeyModule_ProvideFactory();
  }
}
