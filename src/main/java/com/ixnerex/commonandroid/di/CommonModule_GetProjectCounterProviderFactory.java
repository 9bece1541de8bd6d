/*
 * Supplies the ProjectNumberProvider binding by delegating to
 * CommonModule.getProjectCounterProvider. Each get pulls a Context from its provider and passes
 * it, together with the stored module instance, to the static helper.
 */
package com.ixnerex.commonandroid.di;

import android.content.Context;

import com.ixnerex.commonandroid.content.ProjectNumberProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The binding type is ProjectNumberProvider even though the module method and this factory use the
 * name ProjectCounterProvider.
 */
public final class CommonModule_GetProjectCounterProviderFactory implements Factory<ProjectNumberProvider> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  private CommonModule_GetProjectCounterProviderFactory(CommonModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProjectNumberProvider get() {
    return getProjectCounterProvider(module, contextProvider.get());
  }

  public static CommonModule_GetProjectCounterProviderFactory create(CommonModule module,
      Provider<Context> contextProvider) {
    return new CommonModule_GetProjectCounterProviderFactory(module, contextProvider);
  }

  public static ProjectNumberProvider getProjectCounterProvider(CommonModule instance,
      Context context) {
    // Fails with NullPointerException at provision time if the module method returns null, instead
    // of passing null to consumers.
    return Preconditions.checkNotNullFromProvides(instance.getProjectCounterProvider(context));
  }
}
