/*
 * Supplies TasksVM's qualified name as a string key, plus a typed field.
 */
package com.garlero.rolly.tasks.ui.select;

public final class TasksVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static TasksVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.select.TasksVM";
}
