/*
 * Supplies the ResourceDrawableLoader binding by delegating to
 * ImageLoaderModule.getResourceDrawableLoader. Each get reads a Context from the provider and
 * passes it, together with the stored module instance, to a static helper that other generated
 * code can also call directly.
 */
package com.ixnerex.commonandroid.di;

import android.content.Context;

import com.garlero.engine.scene.ResourceDrawableLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ImageLoaderModule_GetResourceDrawableLoaderFactory implements Factory<ResourceDrawableLoader> {
  /**
   * Module instance whose method does the real construction; this factory only forwards to it.
   */
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  private ImageLoaderModule_GetResourceDrawableLoaderFactory(ImageLoaderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceDrawableLoader get() {
    return getResourceDrawableLoader(module, contextProvider.get());
  }

  public static ImageLoaderModule_GetResourceDrawableLoaderFactory create(ImageLoaderModule module,
      Provider<Context> contextProvider) {
    return new ImageLoaderModule_GetResourceDrawableLoaderFactory(module, contextProvider);
  }

  public static ResourceDrawableLoader getResourceDrawableLoader(ImageLoaderModule instance,
      Context context) {
    // checkNotNullFromProvides turns a null result from the module method into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getResourceDrawableLoader(context));
  }
}
