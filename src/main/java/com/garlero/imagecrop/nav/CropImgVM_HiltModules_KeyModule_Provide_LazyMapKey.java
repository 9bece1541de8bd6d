package com.garlero.imagecrop.nav;

public final class CropImgVM_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the keyed type
  static CropImgVM keepFieldType;

  /**
   * This string must stay equal to CropImgVM's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.garlero.imagecrop.nav.CropImgVM";
}
