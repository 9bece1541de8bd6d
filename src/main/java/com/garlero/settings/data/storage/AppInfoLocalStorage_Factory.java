/*
 * Builds AppInfoLocalStorage from a Context provider, looking the Context up on each get call.
 * newInstance lets a caller build one directly from a Context it already holds.
 */
package com.garlero.settings.data.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppInfoLocalStorage_Factory implements Factory<AppInfoLocalStorage> {
  private final Provider<Context> contextProvider;

  private AppInfoLocalStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfoLocalStorage get() {
    return newInstance(contextProvider.get());
  }

  public static AppInfoLocalStorage_Factory create(Provider<Context> contextProvider) {
    return new AppInfoLocalStorage_Factory(contextProvider);
  }

  public static AppInfoLocalStorage newInstance(Context context) {
    return new AppInfoLocalStorage(context);
  }
}
