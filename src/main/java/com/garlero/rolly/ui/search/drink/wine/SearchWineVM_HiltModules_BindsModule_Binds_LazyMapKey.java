/*
 * Holds SearchWineVM's fully qualified class name as the string form of its BindsModule lazy class
 * key.
 */
package com.garlero.rolly.ui.search.drink.wine;

public final class SearchWineVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.garlero.rolly.ui.search.drink.wine.SearchWineVM";

  static SearchWineVM keepFieldType;
}
