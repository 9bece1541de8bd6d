/*
 * Pairs a FreeDownloadVM-typed field with that class's fully qualified name, held as a string key.
 */
package com.garlero.apphudbuy;

public final class FreeDownloadVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static FreeDownloadVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.apphudbuy.FreeDownloadVM";
}
