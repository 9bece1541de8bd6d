/*
 * Builds MlKitRepoImpl for Dagger from three providers: a FilesManager, an MlKitChatDao and a root
 * files directory given as a File. create keeps the providers. Each get reads one value from each
 * of them, in constructor order, and calls newInstance, which passes them straight to the
 * MlKitRepoImpl constructor.
 */
package com.garlero.mlkit;

import com.garlero.mlkit.db.MlKitChatDao;
import com.garlero.rolly.common.files.FilesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MlKitRepoImpl_Factory implements Factory<MlKitRepoImpl> {
  private final Provider<FilesManager> fileManagerProvider;

  private final Provider<MlKitChatDao> mlKitDaoProvider;

  // A plain File provider; the directory it yields is read again on every get, not captured once
  // at creation.
  private final Provider<File> rootFilesDirProvider;

  private MlKitRepoImpl_Factory(Provider<FilesManager> fileManagerProvider,
      Provider<MlKitChatDao> mlKitDaoProvider, Provider<File> rootFilesDirProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.mlKitDaoProvider = mlKitDaoProvider;
    this.rootFilesDirProvider = rootFilesDirProvider;
  }

  @Override
  public MlKitRepoImpl get() {
    return newInstance(fileManagerProvider.get(), mlKitDaoProvider.get(), rootFilesDirProvider.get());
  }

  public static MlKitRepoImpl_Factory create(Provider<FilesManager> fileManagerProvider,
      Provider<MlKitChatDao> mlKitDaoProvider, Provider<File> rootFilesDirProvider) {
    return new MlKitRepoImpl_Factory(fileManagerProvider, mlKitDaoProvider, rootFilesDirProvider);
  }

  public static MlKitRepoImpl newInstance(FilesManager fileManager, MlKitChatDao mlKitDao,
      File rootFilesDir) {
    return new MlKitRepoImpl(fileManager, mlKitDao, rootFilesDir);
  }
}
