/*
 * Supplies a Coil ImageLoader by passing a Context, fetched from its provider when get runs, to
 * AppModule.provideImageLoader.
 */
package com.garlero.rolly.di;

import android.content.Context;

import coil3.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideImageLoaderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // Every call builds through the module again; nothing here keeps one loader, so sharing a
    // single loader depends on how this binding is scoped.
    return provideImageLoader(module, contextProvider.get());
  }

  public static AppModule_ProvideImageLoaderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideImageLoaderFactory(module, contextProvider);
  }

  public static ImageLoader provideImageLoader(AppModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns a null loader.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context));
  }
}
