/*
 * Supplies the LinkPreviewRepo binding. It takes a LinkPreviewRepoImpl from its provider, hands it
 * to getPreviewRepo on the stored RepoModule instance, and returns whatever that method gives
 * back.
 */
package com.ixnerex.linkpreview;

import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepoModule_GetPreviewRepoFactory implements Factory<LinkPreviewRepo> {
  private final RepoModule module;

  private final Provider<LinkPreviewRepoImpl> repoImplProvider;

  private RepoModule_GetPreviewRepoFactory(RepoModule module,
      Provider<LinkPreviewRepoImpl> repoImplProvider) {
    this.module = module;
    this.repoImplProvider = repoImplProvider;
  }

  @Override
  public LinkPreviewRepo get() {
    // repoImplProvider is queried on every call, before the module method runs.
    return getPreviewRepo(module, repoImplProvider.get());
  }

  public static RepoModule_GetPreviewRepoFactory create(RepoModule module,
      Provider<LinkPreviewRepoImpl> repoImplProvider) {
    return new RepoModule_GetPreviewRepoFactory(module, repoImplProvider);
  }

  /** Proxies {@link RepoModule#getPreviewRepo} */
  public static LinkPreviewRepo getPreviewRepo(
      RepoModule instance, LinkPreviewRepoImpl repoImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(instance.getPreviewRepo(repoImpl));
  }
}
