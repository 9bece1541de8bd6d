/*
 * Holds, as a string, the class name that keys the provide map entry, plus a static field of the
 * view model type.
 */
package com.ixnerex.commonandroid;

public final class FetchImagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ixnerex.commonandroid.FetchImagesViewModel";

  static FetchImagesViewModel keepFieldType;
}
