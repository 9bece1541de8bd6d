/*
 * Builds AppsVm from a GetAppsInfoUseCase provider. get resolves the provider on each call, so
 * each AppsVm receives whatever use case instance that provider returns at that moment.
 */
package com.garlero.settings.ui;

import com.garlero.settings.data.GetAppsInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppsVm_Factory implements Factory<AppsVm> {
  private final Provider<GetAppsInfoUseCase> getAppsProvider;

  private AppsVm_Factory(Provider<GetAppsInfoUseCase> getAppsProvider) {
    this.getAppsProvider = getAppsProvider;
  }

  @Override
  public AppsVm get() {
    return newInstance(getAppsProvider.get());
  }

  public static AppsVm_Factory create(Provider<GetAppsInfoUseCase> getAppsProvider) {
    return new AppsVm_Factory(getAppsProvider);
  }

  public static AppsVm newInstance(GetAppsInfoUseCase getApps) {
    return new AppsVm(getApps);
  }
}
