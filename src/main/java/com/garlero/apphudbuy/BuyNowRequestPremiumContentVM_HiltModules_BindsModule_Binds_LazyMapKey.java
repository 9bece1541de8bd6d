/*
 * Holds BuyNowRequestPremiumContentVM's name as a string class key; keepFieldType stays null.
 */
package com.garlero.apphudbuy;

public final class BuyNowRequestPremiumContentVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.garlero.apphudbuy.BuyNowRequestPremiumContentVM";

  static BuyNowRequestPremiumContentVM keepFieldType;
}
