/*
 * Creates EmptyChatScreenViewModel instances, each built from a PredefinedPromptsDataSource
 * obtained from the provider when get runs.
 */
package com.garlero.rolly.chat.ui;

import com.garlero.rolly.chat.data.PredefinedPromptsDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmptyChatScreenViewModel_Factory implements Factory<EmptyChatScreenViewModel> {
  private final Provider<PredefinedPromptsDataSource> dataProvider;

  private EmptyChatScreenViewModel_Factory(Provider<PredefinedPromptsDataSource> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public EmptyChatScreenViewModel get() {
    // A new view model is constructed on every call; this factory keeps no instance.
    return newInstance(dataProvider.get());
  }

  public static EmptyChatScreenViewModel_Factory create(
      Provider<PredefinedPromptsDataSource> dataProvider) {
    return new EmptyChatScreenViewModel_Factory(dataProvider);
  }

  // Static path that constructs directly when the data source is already in hand; get routes
  // through it too.
  public static EmptyChatScreenViewModel newInstance(PredefinedPromptsDataSource data) {
    return new EmptyChatScreenViewModel(data);
  }
}
