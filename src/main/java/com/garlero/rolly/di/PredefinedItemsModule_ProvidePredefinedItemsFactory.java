/*
 * Supplies PredefinedPromptsDataSource by calling PredefinedItemsModule.providePredefinedItems,
 * which needs no other bindings, each time get runs.
 */
package com.garlero.rolly.di;

import com.garlero.rolly.chat.data.PredefinedPromptsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PredefinedItemsModule_ProvidePredefinedItemsFactory implements Factory<PredefinedPromptsDataSource> {
  private final PredefinedItemsModule module;

  private PredefinedItemsModule_ProvidePredefinedItemsFactory(PredefinedItemsModule module) {
    this.module = module;
  }

  @Override
  public PredefinedPromptsDataSource get() {
    // Repeated calls invoke the module again, so two requests may receive different data source
    // objects unless the module returns a shared one.
    return providePredefinedItems(module);
  }

  public static PredefinedItemsModule_ProvidePredefinedItemsFactory create(
      PredefinedItemsModule module) {
    return new PredefinedItemsModule_ProvidePredefinedItemsFactory(module);
  }

  public static PredefinedPromptsDataSource providePredefinedItems(PredefinedItemsModule instance) {
    // A null data source fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePredefinedItems());
  }
}
