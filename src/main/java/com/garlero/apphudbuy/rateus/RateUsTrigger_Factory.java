/*
 * Supplies RateUsTrigger, which needs no dependencies. create always returns one shared factory
 * from a lazily initialized holder, while get builds a new trigger on every call.
 */
package com.garlero.apphudbuy.rateus;

import dagger.internal.Factory;

public final class RateUsTrigger_Factory implements Factory<RateUsTrigger> {
  @Override
  public RateUsTrigger get() {
    return newInstance();
  }

  public static RateUsTrigger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RateUsTrigger newInstance() {
    return new RateUsTrigger();
  }

  private static final class InstanceHolder {
    static final RateUsTrigger_Factory INSTANCE = new RateUsTrigger_Factory();
  }
}
