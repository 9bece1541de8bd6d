/*
 * Holds the fully qualified class name that serves as the lazy key for the BindsModule entry.
 */
package com.garlero.stableai;

public final class SDCreateImageVm_HiltModules_BindsModule_Binds_LazyMapKey {
  static SDCreateImageVm keepFieldType;

  public static String lazyClassKeyName = "com.garlero.stableai.SDCreateImageVm";
}
