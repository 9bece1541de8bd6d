/*
 * Supplies RemoteConfigImplOpen objects, which need no dependencies. One shared factory serves
 * every caller, while each get() still constructs a new instance.
 */
package com.garlero.rolly.remoteconfig;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RemoteConfigImplOpen_Factory implements Factory<RemoteConfigImplOpen> {
  @Override
  public RemoteConfigImplOpen get() {
    return newInstance();
  }

  public static RemoteConfigImplOpen_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigImplOpen newInstance() {
    return new RemoteConfigImplOpen();
  }

  // The JVM initialises this holder on first access, so INSTANCE is created lazily and exactly
  // once.
  private static final class InstanceHolder {
    static final RemoteConfigImplOpen_Factory INSTANCE = new RemoteConfigImplOpen_Factory();
  }
}
