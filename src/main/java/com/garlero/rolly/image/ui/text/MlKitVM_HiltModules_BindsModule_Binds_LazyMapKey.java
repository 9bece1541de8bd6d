package com.garlero.rolly.image.ui.text;

public final class MlKitVM_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the keyed type
  static MlKitVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.image.ui.text.MlKitVM";
}
