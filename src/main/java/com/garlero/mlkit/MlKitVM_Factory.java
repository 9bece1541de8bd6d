/*
 * Supplies MlKitVM instances to Dagger. get() resolves the Application provider and then the
 * MlKitRepo provider, and newInstance passes both to the MlKitVM constructor, so each call yields
 * a new view model.
 */
package com.garlero.mlkit;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MlKitVM_Factory implements Factory<MlKitVM> {
  private final Provider<Application> appProvider;

  private final Provider<MlKitRepo> mlKitRepoProvider;

  public MlKitVM_Factory(Provider<Application> appProvider,
      Provider<MlKitRepo> mlKitRepoProvider) {
    this.appProvider = appProvider;
    this.mlKitRepoProvider = mlKitRepoProvider;
  }

  @Override
  public MlKitVM get() {
    // The repository comes from whatever binding the graph holds for MlKitRepo, so that binding's
    // scope decides whether view models share one instance.
    return newInstance(appProvider.get(), mlKitRepoProvider.get());
  }

  public static MlKitVM_Factory create(Provider<Application> appProvider,
      Provider<MlKitRepo> mlKitRepoProvider) {
    return new MlKitVM_Factory(appProvider, mlKitRepoProvider);
  }

  public static MlKitVM newInstance(Application app, MlKitRepo mlKitRepo) {
    return new MlKitVM(app, mlKitRepo);
  }
}
