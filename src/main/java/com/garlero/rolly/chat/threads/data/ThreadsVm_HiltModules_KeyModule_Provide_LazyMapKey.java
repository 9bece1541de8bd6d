package com.garlero.rolly.chat.threads.data;

/**
 * Holds the class name used as the lazy map key for the key module.
 */
public final class ThreadsVm_HiltModules_KeyModule_Provide_LazyMapKey {
  static ThreadsVm keepFieldType;

  /**
   * Must match ThreadsVm's fully qualified name. Update it if the class moves.
   */
  public static String lazyClassKeyName = "com.garlero.rolly.chat.threads.data.ThreadsVm";
}
