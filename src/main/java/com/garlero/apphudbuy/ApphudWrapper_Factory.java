/*
 * Supplies ApphudWrapper instances to Dagger: get() takes a Context from the stored provider and
 * hands it to newInstance, so every get() call constructs a new wrapper.
 */
package com.garlero.apphudbuy;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApphudWrapper_Factory implements Factory<ApphudWrapper> {
  private final Provider<Context> contextProvider;

  public ApphudWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApphudWrapper get() {
    return newInstance(contextProvider.get());
  }

  public static ApphudWrapper_Factory create(Provider<Context> contextProvider) {
    return new ApphudWrapper_Factory(contextProvider);
  }

  /**
   * Can be called without a factory instance when a Context is already at hand.
   */
  public static ApphudWrapper newInstance(Context context) {
    return new ApphudWrapper(context);
  }
}
