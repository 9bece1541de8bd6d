/*
 * Builds AdminOptionImpl objects for Dagger: each get pulls a Context from the stored provider and
 * passes it to newInstance, which calls the constructor. The create method only wraps the
 * provider.
 */
package com.ixnerex.commonandroid.admin;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdminOptionImpl_Factory implements Factory<AdminOptionImpl> {
  private final Provider<Context> contextProvider;

  private AdminOptionImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdminOptionImpl get() {
    // The Context is read from the provider on every call rather than captured once at creation.
    return newInstance(contextProvider.get());
  }

  public static AdminOptionImpl_Factory create(Provider<Context> contextProvider) {
    return new AdminOptionImpl_Factory(contextProvider);
  }

  public static AdminOptionImpl newInstance(Context context) {
    return new AdminOptionImpl(context);
  }
}
