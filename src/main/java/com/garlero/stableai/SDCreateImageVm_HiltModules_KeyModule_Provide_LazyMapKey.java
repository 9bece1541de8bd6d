/*
 * Holds the fully qualified class name that serves as the lazy key for the KeyModule entry.
 */
package com.garlero.stableai;

public final class SDCreateImageVm_HiltModules_KeyModule_Provide_LazyMapKey {
  static SDCreateImageVm keepFieldType;

  public static String lazyClassKeyName = "com.garlero.stableai.SDCreateImageVm";
}
