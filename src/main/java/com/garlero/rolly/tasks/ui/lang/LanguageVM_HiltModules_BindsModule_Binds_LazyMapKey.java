/*
 * Holds the fully qualified LanguageVM class name that stands for BindsModule's lazy class key.
 */
package com.garlero.rolly.tasks.ui.lang;

public final class LanguageVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.lang.LanguageVM";

  static LanguageVM keepFieldType;
}
