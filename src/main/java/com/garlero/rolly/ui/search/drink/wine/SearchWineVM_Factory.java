/*
 * Builds SearchWineVM instances for Dagger. get asks the stored Context provider for a Context on
 * each call and passes it to newInstance, so the Context is not looked up until an instance is
 * requested.
 */
package com.garlero.rolly.ui.search.drink.wine;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchWineVM_Factory implements Factory<SearchWineVM> {
  private final Provider<Context> contextProvider;

  private SearchWineVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchWineVM get() {
    return newInstance(contextProvider.get());
  }

  public static SearchWineVM_Factory create(Provider<Context> contextProvider) {
    return new SearchWineVM_Factory(contextProvider);
  }

  public static SearchWineVM newInstance(Context context) {
    return new SearchWineVM(context);
  }
}
