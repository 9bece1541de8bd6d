/*
 * Builds SearchWhiskeyVM from one Context provider. The private constructor leaves create as the
 * only way to get a factory, and each get() resolves the Context and calls newInstance, so every
 * call returns a new object.
 */
package com.garlero.rolly.ui.search.drink.whiskey;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchWhiskeyVM_Factory implements Factory<SearchWhiskeyVM> {
  private final Provider<Context> contextProvider;

  private SearchWhiskeyVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchWhiskeyVM get() {
    return newInstance(contextProvider.get());
  }

  public static SearchWhiskeyVM_Factory create(Provider<Context> contextProvider) {
    return new SearchWhiskeyVM_Factory(contextProvider);
  }

  public static SearchWhiskeyVM newInstance(Context context) {
    return new SearchWhiskeyVM(context);
  }
}
