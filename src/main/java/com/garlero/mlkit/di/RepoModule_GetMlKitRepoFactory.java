/*
 * Supplies MlKitRepo instances to Dagger by delegating to RepoModule.getMlKitRepo. Each get call
 * pulls a FilesManager, an MlKitChatDao and a Context from the three providers, in that order. It
 * hands them, with the module, to the static getMlKitRepo. That method rejects a null result.
 */
package com.garlero.mlkit.di;

import android.content.Context;

import com.garlero.mlkit.db.MlKitChatDao;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.common.ml.MlKitRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepoModule_GetMlKitRepoFactory implements Factory<MlKitRepo> {
  private final RepoModule module;

  private final Provider<FilesManager> fileManagerProvider;

  private final Provider<MlKitChatDao> mlKitDaoProvider;

  private final Provider<Context> contextProvider;

  private RepoModule_GetMlKitRepoFactory(RepoModule module,
      Provider<FilesManager> fileManagerProvider, Provider<MlKitChatDao> mlKitDaoProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
    this.mlKitDaoProvider = mlKitDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MlKitRepo get() {
    return getMlKitRepo(module, fileManagerProvider.get(), mlKitDaoProvider.get(), contextProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory; it only stores the
   * providers and calls none of them.
   */
  public static RepoModule_GetMlKitRepoFactory create(RepoModule module,
      Provider<FilesManager> fileManagerProvider, Provider<MlKitChatDao> mlKitDaoProvider,
      Provider<Context> contextProvider) {
    return new RepoModule_GetMlKitRepoFactory(module, fileManagerProvider, mlKitDaoProvider, contextProvider);
  }

  public static MlKitRepo getMlKitRepo(RepoModule instance, FilesManager fileManager,
      MlKitChatDao mlKitDao, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repo fails here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.getMlKitRepo(fileManager, mlKitDao, context));
  }
}
