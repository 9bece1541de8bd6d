/*
 * Holds the fully qualified HistoryVM class name that serves as the KeyModule map key.
 */
package com.garlero.rolly.history;

public final class HistoryVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static HistoryVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.history.HistoryVM";
}
