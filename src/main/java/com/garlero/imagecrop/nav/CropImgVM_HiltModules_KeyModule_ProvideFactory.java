/*
 * Exposes KeyModule's constant true entry to Dagger through a single shared factory; get boxes the
 * boolean that provide forwards from KeyModule.provide.
 */
package com.garlero.imagecrop.nav;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CropImgVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CropImgVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Can be called without a factory instance and always returns true, as KeyModule.provide does.
  public static boolean provide() {
    return CropImgVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CropImgVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CropImgVM_HiltModules_KeyModule_ProvideFactory();
  }
}
