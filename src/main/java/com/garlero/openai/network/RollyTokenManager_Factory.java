/*
 * Supplies RollyTokenManager instances to Dagger: get() takes a Context from the stored provider
 * and passes it to newInstance, which constructs a new manager on every call.
 */
package com.garlero.openai.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RollyTokenManager_Factory implements Factory<RollyTokenManager> {
  private final Provider<Context> contextProvider;

  public RollyTokenManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RollyTokenManager get() {
    return newInstance(contextProvider.get());
  }

  public static RollyTokenManager_Factory create(Provider<Context> contextProvider) {
    return new RollyTokenManager_Factory(contextProvider);
  }

  /**
   * Can be called directly with a Context, bypassing the provider.
   */
  public static RollyTokenManager newInstance(Context context) {
    return new RollyTokenManager(context);
  }
}
