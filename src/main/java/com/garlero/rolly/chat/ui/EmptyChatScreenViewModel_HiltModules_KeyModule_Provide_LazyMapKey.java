/*
 * Holds the class name used as the lazy map key for the KeyModule binding, plus a kept field typed
 * with that class.
 */
package com.garlero.rolly.chat.ui;

import androidx.annotation.Keep;

public final class EmptyChatScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garlero.rolly.chat.ui.EmptyChatScreenViewModel";

  @Keep
  @SuppressWarnings("unused")
  static EmptyChatScreenViewModel keepFieldType;
}
