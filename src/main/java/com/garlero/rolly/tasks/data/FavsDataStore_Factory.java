/*
 * Makes FavsDataStore objects for Dagger. get() pulls a Context from the stored provider and
 * passes it to newInstance, so each call builds a separate store.
 */
package com.garlero.rolly.tasks.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FavsDataStore_Factory implements Factory<FavsDataStore> {
  // Asked for a Context on every get(); no value is kept between calls.
  private final Provider<Context> contextProvider;

  private FavsDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FavsDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static FavsDataStore_Factory create(Provider<Context> contextProvider) {
    return new FavsDataStore_Factory(contextProvider);
  }

  public static FavsDataStore newInstance(Context context) {
    return new FavsDataStore(context);
  }
}
