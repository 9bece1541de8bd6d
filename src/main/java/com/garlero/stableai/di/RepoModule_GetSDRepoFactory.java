/*
 * Supplies SDRepo through the RepoModule method instead of the SDRepo constructor. Each get()
 * resolves six providers: the API, a files manager, a chat DAO, a translator, an image generator
 * and a Context. It then passes their results, with the stored module instance, to getSDRepo,
 * which null-checks the module's return value. No File root directory is passed here, unlike
 * SDRepo_Factory. How the module turns these six values into a repository is left to
 * RepoModule.getSDRepo.
 */
package com.garlero.stableai.di;

import android.content.Context;

import com.garlero.openai.text.TextTranslator;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.common.files.ImageGenerator;
import com.garlero.stableai.SDRepo;
import com.garlero.stableai.db.SDChatDao;
import com.garlero.stableai.network.SDApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepoModule_GetSDRepoFactory implements Factory<SDRepo> {
  private final RepoModule module;

  private final Provider<SDApi> sdApiProvider;

  private final Provider<FilesManager> fileManagerProvider;

  private final Provider<SDChatDao> chatDaoProvider;

  private final Provider<TextTranslator> textTranslatorProvider;

  private final Provider<ImageGenerator> imageGeneratorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create(), which keeps the module and every provider for
   * the factory's lifetime.
   */
  private RepoModule_GetSDRepoFactory(RepoModule module, Provider<SDApi> sdApiProvider,
      Provider<FilesManager> fileManagerProvider, Provider<SDChatDao> chatDaoProvider,
      Provider<TextTranslator> textTranslatorProvider,
      Provider<ImageGenerator> imageGeneratorProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.sdApiProvider = sdApiProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.chatDaoProvider = chatDaoProvider;
    this.textTranslatorProvider = textTranslatorProvider;
    this.imageGeneratorProvider = imageGeneratorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SDRepo get() {
    // Providers are resolved left to right in parameter order, each one on every call, so a fresh
    // set of dependencies is requested each time this runs.
    return getSDRepo(module, sdApiProvider.get(), fileManagerProvider.get(), chatDaoProvider.get(), textTranslatorProvider.get(), imageGeneratorProvider.get(), contextProvider.get());
  }

  public static RepoModule_GetSDRepoFactory create(RepoModule module,
      Provider<SDApi> sdApiProvider, Provider<FilesManager> fileManagerProvider,
      Provider<SDChatDao> chatDaoProvider, Provider<TextTranslator> textTranslatorProvider,
      Provider<ImageGenerator> imageGeneratorProvider, Provider<Context> contextProvider) {
    return new RepoModule_GetSDRepoFactory(module, sdApiProvider, fileManagerProvider, chatDaoProvider, textTranslatorProvider, imageGeneratorProvider, contextProvider);
  }

  /**
   * Lets callers invoke the module method directly with values they already hold. It wraps the
   * result in checkNotNullFromProvides, which throws a NullPointerException if the module returns
   * null.
   */
  public static SDRepo getSDRepo(RepoModule instance, SDApi sdApi, FilesManager fileManager,
      SDChatDao chatDao, TextTranslator textTranslator, ImageGenerator imageGenerator,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getSDRepo(sdApi, fileManager, chatDao, textTranslator, imageGenerator, context));
  }
}
