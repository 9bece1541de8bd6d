/*
 * Gives the NotificationActionVM class key used by KeyModule.provide as a string.
 */
package com.garlero.rolly.onesignal;

public final class NotificationActionVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static NotificationActionVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.onesignal.NotificationActionVM";
}
