/*
 * LocationVM's qualified name as a string key, plus a typed field.
 */
package com.garlero.rolly.ui;

public final class LocationVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static LocationVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.ui.LocationVM";
}
