/*
 * Supplies the LanguageVM key string to Dagger; both get() and the static provide() return the
 * value of KeyModule.provide().
 */
package com.garlero.rolly.tasks.lang;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LanguageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result, so a null from the module method fails
    // right here.
    return Preconditions.checkNotNullFromProvides(LanguageVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LanguageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
