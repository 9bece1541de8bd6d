/*
 * Creates LanguageVM objects for Dagger, taking the Context from the provider supplied to the
 * constructor or to create().
 */
package com.garlero.rolly.tasks.lang;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageVM_Factory implements Factory<LanguageVM> {
  private final Provider<Context> contextProvider;

  public LanguageVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageVM get() {
    // Each get() asks the provider again and builds a new LanguageVM, so this factory never shares
    // an instance between calls.
    return newInstance(contextProvider.get());
  }

  public static LanguageVM_Factory create(Provider<Context> contextProvider) {
    return new LanguageVM_Factory(contextProvider);
  }

  public static LanguageVM newInstance(Context context) {
    return new LanguageVM(context);
  }
}
