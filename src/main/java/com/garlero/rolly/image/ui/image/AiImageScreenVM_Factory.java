/*
 * Constructs AiImageScreenVM from an ImageGenerator. get() resolves the generator from its stored
 * provider on each call and passes it to newInstance, which calls the constructor. create() only
 * wraps the provider, and newInstance can be called directly with a generator already in hand.
 */
package com.garlero.rolly.image.ui.image;

import com.garlero.rolly.common.files.ImageGenerator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AiImageScreenVM_Factory implements Factory<AiImageScreenVM> {
  private final Provider<ImageGenerator> imageGeneratorProvider;

  private AiImageScreenVM_Factory(Provider<ImageGenerator> imageGeneratorProvider) {
    this.imageGeneratorProvider = imageGeneratorProvider;
  }

  @Override
  public AiImageScreenVM get() {
    return newInstance(imageGeneratorProvider.get());
  }

  public static AiImageScreenVM_Factory create(Provider<ImageGenerator> imageGeneratorProvider) {
    return new AiImageScreenVM_Factory(imageGeneratorProvider);
  }

  public static AiImageScreenVM newInstance(ImageGenerator imageGenerator) {
    return new AiImageScreenVM(imageGenerator);
  }
}
