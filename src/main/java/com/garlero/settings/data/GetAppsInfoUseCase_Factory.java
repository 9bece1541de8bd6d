/*
 * Builds GetAppsInfoUseCase for Dagger from four providers: the link preview repo, the app info
 * local storage, a Context and the remote config. create only captures the providers. Each get
 * call resolves all four in that order and passes them to newInstance, which calls the constructor
 * directly.
 */
package com.garlero.settings.data;

import android.content.Context;

import com.garlero.remoteconfig.GarleroRemoteConfig;
import com.garlero.settings.data.storage.AppInfoLocalStorage;
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetAppsInfoUseCase_Factory implements Factory<GetAppsInfoUseCase> {
  private final Provider<LinkPreviewRepo> repoProvider;

  private final Provider<AppInfoLocalStorage> storageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GarleroRemoteConfig> remoteConfigProvider;

  private GetAppsInfoUseCase_Factory(Provider<LinkPreviewRepo> repoProvider,
      Provider<AppInfoLocalStorage> storageProvider, Provider<Context> contextProvider,
      Provider<GarleroRemoteConfig> remoteConfigProvider) {
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public GetAppsInfoUseCase get() {
    // Arguments follow the constructor's parameter order: repo, storage, context, remoteConfig.
    // All four types differ, so a wrong order fails to compile rather than putting a value in the
    // wrong slot.
    return newInstance(repoProvider.get(), storageProvider.get(), contextProvider.get(), remoteConfigProvider.get());
  }

  public static GetAppsInfoUseCase_Factory create(Provider<LinkPreviewRepo> repoProvider,
      Provider<AppInfoLocalStorage> storageProvider, Provider<Context> contextProvider,
      Provider<GarleroRemoteConfig> remoteConfigProvider) {
    return new GetAppsInfoUseCase_Factory(repoProvider, storageProvider, contextProvider, remoteConfigProvider);
  }

  public static GetAppsInfoUseCase newInstance(LinkPreviewRepo repo,
      AppInfoLocalStorage storage, Context context, GarleroRemoteConfig remoteConfig) {
    return new GetAppsInfoUseCase(repo, storage, context, remoteConfig);
  }
}
