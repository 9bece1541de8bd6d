/*
 * Records AdminOptionsViewModel's qualified class name as the string for its KeyModule lazy class
 * key.
 */
package com.garlero.settings.ui;

public final class AdminOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garlero.settings.ui.AdminOptionsViewModel";

  static AdminOptionsViewModel keepFieldType;
}
