package com.garlero.rolly.chat.oldchat;

/**
 * Holds the class name used as the lazy map key for the binds module.
 */
public final class OldChatVm_HiltModules_BindsModule_Binds_LazyMapKey {
  static OldChatVm keepFieldType;

  /**
   * Must equal OldChatVm's fully qualified name. Update it if the class is renamed or moved.
   */
  public static String lazyClassKeyName = "com.garlero.rolly.chat.oldchat.OldChatVm";
}
