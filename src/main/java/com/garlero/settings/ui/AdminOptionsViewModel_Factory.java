/*
 * Builds AdminOptionsViewModel instances for Dagger from an AdminOption provider. create wraps the
 * provider, get resolves it on each call, and newInstance calls the constructor with the resolved
 * AdminOption.
 */
package com.garlero.settings.ui;

import com.ixnerex.commonandroid.admin.AdminOption;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdminOptionsViewModel_Factory implements Factory<AdminOptionsViewModel> {
  private final Provider<AdminOption> adminOptionProvider;

  private AdminOptionsViewModel_Factory(Provider<AdminOption> adminOptionProvider) {
    this.adminOptionProvider = adminOptionProvider;
  }

  @Override
  public AdminOptionsViewModel get() {
    // A new view model is returned on every get call, because nothing is cached in this factory.
    return newInstance(adminOptionProvider.get());
  }

  public static AdminOptionsViewModel_Factory create(Provider<AdminOption> adminOptionProvider) {
    return new AdminOptionsViewModel_Factory(adminOptionProvider);
  }

  public static AdminOptionsViewModel newInstance(AdminOption adminOption) {
    return new AdminOptionsViewModel(adminOption);
  }
}
