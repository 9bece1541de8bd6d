/*
 * Holds ApphudBillingViewModel's name as a string class key; keepFieldType stays null.
 */
package com.garlero.apphudbuy;

public final class ApphudBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garlero.apphudbuy.ApphudBillingViewModel";

  static ApphudBillingViewModel keepFieldType;
}
