/*
 * Supplies ApphudPaywalltoPaywallDataConverterImpl, which takes no dependencies, so create hands
 * out one shared factory object.
 */
package com.garlero.apphudbuy.domain.converter.impl;

import dagger.internal.Factory;

public final class ApphudPaywalltoPaywallDataConverterImpl_Factory implements Factory<ApphudPaywalltoPaywallDataConverterImpl> {
  @Override
  public ApphudPaywalltoPaywallDataConverterImpl get() {
    return newInstance();
  }

  public static ApphudPaywalltoPaywallDataConverterImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApphudPaywalltoPaywallDataConverterImpl newInstance() {
    return new ApphudPaywalltoPaywallDataConverterImpl();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE. JVM
   * class initialization then guarantees it is created only once, even across threads.
   */
  private static final class InstanceHolder {
    static final ApphudPaywalltoPaywallDataConverterImpl_Factory INSTANCE = new ApphudPaywalltoPaywallDataConverterImpl_Factory();
  }
}
