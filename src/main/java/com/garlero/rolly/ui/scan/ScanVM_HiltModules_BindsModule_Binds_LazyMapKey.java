/*
 * ScanVM's qualified name as a string map key, plus a typed field.
 */
package com.garlero.rolly.ui.scan;

public final class ScanVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static ScanVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.ui.scan.ScanVM";
}
