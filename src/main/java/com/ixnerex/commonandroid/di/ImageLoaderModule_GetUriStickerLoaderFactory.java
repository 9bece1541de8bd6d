/*
 * Supplies a StickerLoader by delegating to ImageLoaderModule.getUriStickerLoader. It takes the
 * same inputs as the software variant: each get resolves a Context and a coil ImageLoader from
 * their providers and passes both, with the stored module instance, to the static helper.
 */
package com.ixnerex.commonandroid.di;

import android.content.Context;

import coil.ImageLoader;

import com.garlero.engine.scene.sticker.StickerLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ImageLoaderModule_GetUriStickerLoaderFactory implements Factory<StickerLoader> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ImageLoader> loaderProvider;

  private ImageLoaderModule_GetUriStickerLoaderFactory(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<ImageLoader> loaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public StickerLoader get() {
    // Both dependencies are fetched again on every get; whether they are shared instances depends
    // on how those providers are bound.
    return getUriStickerLoader(module, contextProvider.get(), loaderProvider.get());
  }

  public static ImageLoaderModule_GetUriStickerLoaderFactory create(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<ImageLoader> loaderProvider) {
    return new ImageLoaderModule_GetUriStickerLoaderFactory(module, contextProvider, loaderProvider);
  }

  public static StickerLoader getUriStickerLoader(ImageLoaderModule instance, Context context,
      ImageLoader loader) {
    // A null return from the module method fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getUriStickerLoader(context, loader));
  }
}
