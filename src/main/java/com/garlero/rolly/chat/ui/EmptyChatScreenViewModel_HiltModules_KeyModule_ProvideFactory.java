/*
 * Provides the constant true value that KeyModule.provide returns, through one shared factory
 * instance.
 */
package com.garlero.rolly.chat.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmptyChatScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmptyChatScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on the first create call, and JVM class initialization runs
    // once, so every caller gets the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EmptyChatScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EmptyChatScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmptyChatScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
