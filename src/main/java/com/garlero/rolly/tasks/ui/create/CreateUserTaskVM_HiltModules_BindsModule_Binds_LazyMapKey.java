/*
 * Holds the fully qualified CreateUserTaskVM class name that stands for BindsModule's lazy class
 * key.
 */
package com.garlero.rolly.tasks.ui.create;

public final class CreateUserTaskVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.create.CreateUserTaskVM";

  static CreateUserTaskVM keepFieldType;
}
