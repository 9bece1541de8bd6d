/*
 * Supplies a StickerLoader by delegating to ImageLoaderModule.getSoftwareUriStickerLoader. Each
 * get resolves a Context and a coil ImageLoader from their providers and passes both, with the
 * stored module instance, to the static helper.
 */
package com.ixnerex.commonandroid.di;

import android.content.Context;

import coil.ImageLoader;

import com.garlero.engine.scene.sticker.StickerLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ImageLoaderModule_GetSoftwareUriStickerLoaderFactory implements Factory<StickerLoader> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider of the coil ImageLoader that is handed to the module method together with the
   * Context.
   */
  private final Provider<ImageLoader> loaderProvider;

  private ImageLoaderModule_GetSoftwareUriStickerLoaderFactory(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<ImageLoader> loaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public StickerLoader get() {
    // The providers are read in argument order, Context first and then ImageLoader, on every call.
    return getSoftwareUriStickerLoader(module, contextProvider.get(), loaderProvider.get());
  }

  public static ImageLoaderModule_GetSoftwareUriStickerLoaderFactory create(
      ImageLoaderModule module, Provider<Context> contextProvider,
      Provider<ImageLoader> loaderProvider) {
    return new ImageLoaderModule_GetSoftwareUriStickerLoaderFactory(module, contextProvider, loaderProvider);
  }

  public static StickerLoader getSoftwareUriStickerLoader(ImageLoaderModule instance, Context context,
      ImageLoader loader) {
    // Throws NullPointerException if the module method returns null, so consumers of this
    // StickerLoader never receive null.
    return Preconditions.checkNotNullFromProvides(instance.getSoftwareUriStickerLoader(context, loader));
  }
}
