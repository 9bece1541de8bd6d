/*
 * Creates RemoteConfigImpl with no dependencies: create() always returns one shared factory, while
 * get() builds a new RemoteConfigImpl on every call.
 */
package com.garlero.rolly.remoteconfig;

import dagger.internal.Factory;

public final class RemoteConfigImpl_Factory implements Factory<RemoteConfigImpl> {
  @Override
  public RemoteConfigImpl get() {
    return newInstance();
  }

  public static RemoteConfigImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigImpl newInstance() {
    return new RemoteConfigImpl();
  }

  /**
   * The holder class is initialised only when first touched, so the shared factory is created on
   * the first create() call.
   */
  private static final class InstanceHolder {
    private static final RemoteConfigImpl_Factory INSTANCE = new RemoteConfigImpl_Factory();
  }
}
