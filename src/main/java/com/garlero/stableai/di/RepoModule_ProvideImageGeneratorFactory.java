/*
 * Exposes a RunWareImageGenerator as the ImageGenerator type. get() resolves the concrete
 * generator from its provider and passes it to the module's provideImageGenerator, whose non-null
 * result is returned. Consumers that depend on ImageGenerator, such as the two SDRepo factories,
 * are therefore fed through this binding.
 */
package com.garlero.stableai.di;

import com.garlero.rolly.common.files.ImageGenerator;
import com.garlero.runware.RunWareImageGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepoModule_ProvideImageGeneratorFactory implements Factory<ImageGenerator> {
  private final RepoModule module;

  private final Provider<RunWareImageGenerator> imageGeneratorProvider;

  private RepoModule_ProvideImageGeneratorFactory(RepoModule module,
      Provider<RunWareImageGenerator> imageGeneratorProvider) {
    this.module = module;
    this.imageGeneratorProvider = imageGeneratorProvider;
  }

  @Override
  public ImageGenerator get() {
    return provideImageGenerator(module, imageGeneratorProvider.get());
  }

  public static RepoModule_ProvideImageGeneratorFactory create(RepoModule module,
      Provider<RunWareImageGenerator> imageGeneratorProvider) {
    return new RepoModule_ProvideImageGeneratorFactory(module, imageGeneratorProvider);
  }

  public static ImageGenerator provideImageGenerator(RepoModule instance,
      RunWareImageGenerator imageGenerator) {
    // The module method receives the concrete generator and returns the interface type. A null
    // return makes checkNotNullFromProvides throw a NullPointerException instead of handing null
    // to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideImageGenerator(imageGenerator));
  }
}
