/*
 * Holds the fully qualified FillinTaskVM class name that stands for KeyModule's lazy class key.
 */
package com.garlero.rolly.tasks.ui.fillin;

public final class FillinTaskVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.fillin.FillinTaskVM";

  static FillinTaskVM keepFieldType;
}
