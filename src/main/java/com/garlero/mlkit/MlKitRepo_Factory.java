/*
 * Supplies MlKitRepo instances to Dagger from three providers: a FilesManager, an MlKitChatDao and
 * a File root directory. get() resolves them in that order, and newInstance passes them to the
 * MlKitRepo constructor in the same order, building a new repository on each call.
 */
package com.garlero.mlkit;

import com.garlero.mlkit.db.MlKitChatDao;
import com.garlero.rolly.common.files.FilesManager;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class MlKitRepo_Factory implements Factory<MlKitRepo> {
  private final Provider<FilesManager> fileManagerProvider;

  private final Provider<MlKitChatDao> mlKitDaoProvider;

  /**
   * A plain File with no qualifier, so whatever File the graph binds becomes the repository's root
   * directory.
   */
  private final Provider<File> rootFilesDirProvider;

  public MlKitRepo_Factory(Provider<FilesManager> fileManagerProvider,
      Provider<MlKitChatDao> mlKitDaoProvider, Provider<File> rootFilesDirProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.mlKitDaoProvider = mlKitDaoProvider;
    this.rootFilesDirProvider = rootFilesDirProvider;
  }

  @Override
  public MlKitRepo get() {
    // The providers are called only here, not when the factory is created, so each dependency is
    // built or fetched only when a repository is requested.
    return newInstance(fileManagerProvider.get(), mlKitDaoProvider.get(), rootFilesDirProvider.get());
  }

  public static MlKitRepo_Factory create(Provider<FilesManager> fileManagerProvider,
      Provider<MlKitChatDao> mlKitDaoProvider, Provider<File> rootFilesDirProvider) {
    return new MlKitRepo_Factory(fileManagerProvider, mlKitDaoProvider, rootFilesDirProvider);
  }

  public static MlKitRepo newInstance(FilesManager fileManager, MlKitChatDao mlKitDao,
      File rootFilesDir) {
    return new MlKitRepo(fileManager, mlKitDao, rootFilesDir);
  }
}
