/*
 * Pairs a RateUsVM-typed field with that class's fully qualified name as a string key.
 */
package com.garlero.apphudbuy.rateus;

public final class RateUsVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static RateUsVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.apphudbuy.rateus.RateUsVM";
}
