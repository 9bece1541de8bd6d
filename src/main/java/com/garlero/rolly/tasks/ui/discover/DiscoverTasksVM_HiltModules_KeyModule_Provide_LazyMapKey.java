/*
 * Holds the fully qualified DiscoverTasksVM class name that stands for KeyModule's lazy class key.
 */
package com.garlero.rolly.tasks.ui.discover;

public final class DiscoverTasksVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM";

  static DiscoverTasksVM keepFieldType;
}
