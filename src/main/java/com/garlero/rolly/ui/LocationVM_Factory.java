/*
 * Builds LocationVM from a single Context provider. create stores the provider, and each get()
 * resolves it and passes the Context to newInstance, which calls the LocationVM constructor,
 * giving a new instance per call.
 */
package com.garlero.rolly.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationVM_Factory implements Factory<LocationVM> {
  private final Provider<Context> contextProvider;

  private LocationVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationVM get() {
    return newInstance(contextProvider.get());
  }

  public static LocationVM_Factory create(Provider<Context> contextProvider) {
    return new LocationVM_Factory(contextProvider);
  }

  public static LocationVM newInstance(Context context) {
    return new LocationVM(context);
  }
}
