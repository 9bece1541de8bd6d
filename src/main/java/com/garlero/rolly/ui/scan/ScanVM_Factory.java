/*
 * Builds ScanVM from a Context and a Coil ImageLoader. create stores one provider for each, and
 * each get() resolves both, context first, and hands them to newInstance, which calls the ScanVM
 * constructor.
 */
package com.garlero.rolly.ui.scan;

import android.content.Context;

import coil3.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScanVM_Factory implements Factory<ScanVM> {
  private final Provider<Context> contextProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private ScanVM_Factory(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ScanVM get() {
    return newInstance(contextProvider.get(), imageLoaderProvider.get());
  }

  public static ScanVM_Factory create(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new ScanVM_Factory(contextProvider, imageLoaderProvider);
  }

  /**
   * Takes already-resolved values, so a ScanVM can be built without going through providers.
   */
  public static ScanVM newInstance(Context context, ImageLoader imageLoader) {
    return new ScanVM(context, imageLoader);
  }
}
