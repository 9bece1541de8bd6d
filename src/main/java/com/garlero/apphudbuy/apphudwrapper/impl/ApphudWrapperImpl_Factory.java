/*
 * Builds a new ApphudWrapperImpl from a Context each time get is called. The Context comes from
 * the provider passed to create and is read at the moment of that call.
 */
package com.garlero.apphudbuy.apphudwrapper.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApphudWrapperImpl_Factory implements Factory<ApphudWrapperImpl> {
  private final Provider<Context> contextProvider;

  private ApphudWrapperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApphudWrapperImpl get() {
    // Going through newInstance keeps construction in one place for both the provider path and
    // direct callers.
    return newInstance(contextProvider.get());
  }

  public static ApphudWrapperImpl_Factory create(Provider<Context> contextProvider) {
    return new ApphudWrapperImpl_Factory(contextProvider);
  }

  public static ApphudWrapperImpl newInstance(Context context) {
    return new ApphudWrapperImpl(context);
  }
}
