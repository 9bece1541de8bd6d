/*
 * Builds a RollyTokenManagerImpl from an Android Context for Dagger, fetching the Context from the
 * provider on each get call.
 */
package com.garlero.openai.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RollyTokenManagerImpl_Factory implements Factory<RollyTokenManagerImpl> {
  private final Provider<Context> contextProvider;

  private RollyTokenManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RollyTokenManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static RollyTokenManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new RollyTokenManagerImpl_Factory(contextProvider);
  }

  /**
   * Direct construction path that takes a Context already in hand; it adds no checks before
   * calling the constructor.
   */
  public static RollyTokenManagerImpl newInstance(Context context) {
    return new RollyTokenManagerImpl(context);
  }
}
