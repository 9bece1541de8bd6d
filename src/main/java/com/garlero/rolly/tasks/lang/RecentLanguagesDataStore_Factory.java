/*
 * Creates RecentLanguagesDataStore objects for Dagger from a Context provider; create() and the
 * constructor only store the provider, and the Context is fetched later, when get() runs.
 */
package com.garlero.rolly.tasks.lang;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentLanguagesDataStore_Factory implements Factory<RecentLanguagesDataStore> {
  private final Provider<Context> contextProvider;

  public RecentLanguagesDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentLanguagesDataStore get() {
    // Each call builds a new data store from a freshly requested Context.
    return newInstance(contextProvider.get());
  }

  public static RecentLanguagesDataStore_Factory create(Provider<Context> contextProvider) {
    return new RecentLanguagesDataStore_Factory(contextProvider);
  }

  public static RecentLanguagesDataStore newInstance(Context context) {
    return new RecentLanguagesDataStore(context);
  }
}
