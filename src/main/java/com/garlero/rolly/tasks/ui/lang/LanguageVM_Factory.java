/*
 * Builds LanguageVM objects for Dagger from a single Context provider. Each get() call takes a
 * context from the provider and passes it to newInstance, which runs the constructor. The factory
 * is obtained through create.
 */
package com.garlero.rolly.tasks.ui.lang;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LanguageVM_Factory implements Factory<LanguageVM> {
  private final Provider<Context> contextProvider;

  private LanguageVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageVM get() {
    return newInstance(contextProvider.get());
  }

  public static LanguageVM_Factory create(Provider<Context> contextProvider) {
    return new LanguageVM_Factory(contextProvider);
  }

  public static LanguageVM newInstance(Context context) {
    return new LanguageVM(context);
  }
}
