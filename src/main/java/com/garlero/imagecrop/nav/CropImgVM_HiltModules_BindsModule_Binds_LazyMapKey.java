package com.garlero.imagecrop.nav;

public final class CropImgVM_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the keyed type
  static CropImgVM keepFieldType;

  /**
   * This string must stay equal to CropImgVM's fully qualified name, or the key lookup misses.
   */
  public static String lazyClassKeyName = "com.garlero.imagecrop.nav.CropImgVM";
}
