/*
 * Supplies AnalyticsTracker by calling AppModule.provideAnalyticsTracker, with no inputs, each
 * time get runs.
 */
package com.garlero.rolly.di;

import com.garlero.core.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private AppModule_ProvideAnalyticsTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsTracker get() {
    // The module is held from construction, so create must be given a non-null AppModule or get
    // fails when it dereferences it.
    return provideAnalyticsTracker(module);
  }

  public static AppModule_ProvideAnalyticsTrackerFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsTrackerFactory(module);
  }

  public static AnalyticsTracker provideAnalyticsTracker(AppModule instance) {
    // A null tracker is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker());
  }
}
