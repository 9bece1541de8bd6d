/*
 * Supplies the coil ImageLoader binding by delegating to ImageLoaderModule.provideImageLoader with
 * a Context taken from the provider. The two sticker loader factories depend on an ImageLoader
 * binding of this type.
 */
package com.ixnerex.commonandroid.di;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ImageLoaderModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  private ImageLoaderModule_ProvideImageLoaderFactory(ImageLoaderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // Each call asks the module method again; any single shared instance has to come from scoping
    // outside this factory.
    return provideImageLoader(module, contextProvider.get());
  }

  public static ImageLoaderModule_ProvideImageLoaderFactory create(ImageLoaderModule module,
      Provider<Context> contextProvider) {
    return new ImageLoaderModule_ProvideImageLoaderFactory(module, contextProvider);
  }

  public static ImageLoader provideImageLoader(ImageLoaderModule instance, Context context) {
    // Null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context));
  }
}
