/*
 * Holds the fully qualified class name used as KeyModule's lazy map key.
 */
package com.garlero.stableai;

public final class SDProjectsVm_HiltModules_KeyModule_Provide_LazyMapKey {
  static SDProjectsVm keepFieldType;

  public static String lazyClassKeyName = "com.garlero.stableai.SDProjectsVm";
}
