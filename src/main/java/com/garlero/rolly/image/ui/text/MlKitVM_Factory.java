/*
 * Supplies MlKitVM instances for Dagger by resolving the Application and MlKitRepo providers on
 * each get() and passing them to the MlKitVM constructor through newInstance.
 */
package com.garlero.rolly.image.ui.text;

import android.app.Application;

import com.garlero.rolly.common.ml.MlKitRepo;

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
    return newInstance(appProvider.get(), mlKitRepoProvider.get());
  }

  /**
   * create only stores the providers, so neither the Application nor the repo is obtained until
   * get() is called.
   */
  public static MlKitVM_Factory create(Provider<Application> appProvider,
      Provider<MlKitRepo> mlKitRepoProvider) {
    return new MlKitVM_Factory(appProvider, mlKitRepoProvider);
  }

  public static MlKitVM newInstance(Application app, MlKitRepo mlKitRepo) {
    return new MlKitVM(app, mlKitRepo);
  }
}
