/*
 * Records IntentShareVM's class name as the string key for BindsModule's map entry.
 */
package com.garlero.rolly;

public final class IntentShareVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.garlero.rolly.IntentShareVM";

  static IntentShareVM keepFieldType;
}
