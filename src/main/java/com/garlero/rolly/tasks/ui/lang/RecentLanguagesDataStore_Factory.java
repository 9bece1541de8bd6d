/*
 * Builds RecentLanguagesDataStore objects for Dagger from a Context provider. Each get() call
 * reads the provider and constructs a new store through newInstance. This is the store type that
 * FillinTaskVM_Factory requests through its recent languages provider.
 */
package com.garlero.rolly.tasks.ui.lang;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecentLanguagesDataStore_Factory implements Factory<RecentLanguagesDataStore> {
  private final Provider<Context> contextProvider;

  private RecentLanguagesDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentLanguagesDataStore get() {
    // A new store is built on every call; this factory keeps no instance between calls.
    return newInstance(contextProvider.get());
  }

  public static RecentLanguagesDataStore_Factory create(Provider<Context> contextProvider) {
    return new RecentLanguagesDataStore_Factory(contextProvider);
  }

  public static RecentLanguagesDataStore newInstance(Context context) {
    return new RecentLanguagesDataStore(context);
  }
}
