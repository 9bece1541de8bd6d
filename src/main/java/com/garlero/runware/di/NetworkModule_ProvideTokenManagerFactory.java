/*
 * Exposes NetworkModule's provideTokenManager as a Dagger factory that takes no inputs. create
 * always returns the same holder instance, and every get call invokes the module method again.
 */
package com.garlero.runware.di;

import com.garlero.runware.RunWareTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTokenManagerFactory implements Factory<RunWareTokenManager> {
  @Override
  public RunWareTokenManager get() {
    return provideTokenManager();
  }

  public static NetworkModule_ProvideTokenManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RunWareTokenManager provideTokenManager() {
    // A null result from the module method throws here, not at the point where the token manager
    // is used.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenManager());
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideTokenManagerFactory INSTANCE = new NetworkModule_ProvideTokenManagerFactory();
  }
}
