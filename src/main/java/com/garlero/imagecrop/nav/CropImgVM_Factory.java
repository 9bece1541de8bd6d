/*
 * Supplies CropImgVM to Dagger. One shared factory builds a new view model on every get, since the
 * view model needs no dependencies.
 */
package com.garlero.imagecrop.nav;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CropImgVM_Factory implements Factory<CropImgVM> {
  @Override
  public CropImgVM get() {
    return newInstance();
  }

  public static CropImgVM_Factory create() {
    // Returns the same holder instance on each call; the JVM creates it when the holder class
    // first loads.
    return InstanceHolder.INSTANCE;
  }

  public static CropImgVM newInstance() {
    return new CropImgVM();
  }

  private static final class InstanceHolder {
    static final CropImgVM_Factory INSTANCE = new CropImgVM_Factory();
  }
}
