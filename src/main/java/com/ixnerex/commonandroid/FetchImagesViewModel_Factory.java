/*
 * Builds FetchImagesViewModel objects for Dagger: each get pulls an Application from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.ixnerex.commonandroid;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FetchImagesViewModel_Factory implements Factory<FetchImagesViewModel> {
  private final Provider<Application> appProvider;

  private FetchImagesViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public FetchImagesViewModel get() {
    return newInstance(appProvider.get());
  }

  public static FetchImagesViewModel_Factory create(Provider<Application> appProvider) {
    return new FetchImagesViewModel_Factory(appProvider);
  }

  /**
   * Static so that generated component code can construct the view model directly, without a
   * factory object, once it already has the Application.
   */
  public static FetchImagesViewModel newInstance(Application app) {
    return new FetchImagesViewModel(app);
  }
}
