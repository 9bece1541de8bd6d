/*
 * Gives the key-module binding SearchWhiskeyVM's qualified name as a string key, plus a typed
 * field.
 */
package com.garlero.rolly.ui.search.drink.whiskey;

public final class SearchWhiskeyVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static SearchWhiskeyVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.ui.search.drink.whiskey.SearchWhiskeyVM";
}
