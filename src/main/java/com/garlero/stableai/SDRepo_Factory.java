/*
 * Builds SDRepo through its constructor from seven providers: the network API, a files manager, a
 * chat DAO, a text translator, a root File, an image generator and a Context. create() captures
 * the providers once, and each get() resolves all of them and passes the results straight to
 * newInstance. No instance is cached here, so any sharing of one repository has to come from the
 * providers or from whatever holds this factory. The order of parameters is fixed across create,
 * the constructor and newInstance, and must match SDRepo's constructor.
 */
package com.garlero.stableai;

import android.content.Context;

import com.garlero.openai.text.TextTranslator;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.common.files.ImageGenerator;
import com.garlero.stableai.db.SDChatDao;
import com.garlero.stableai.network.SDApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class SDRepo_Factory implements Factory<SDRepo> {
  private final Provider<SDApi> sdApiProvider;

  private final Provider<FilesManager> fileManagerProvider;

  private final Provider<SDChatDao> chatDaoProvider;

  private final Provider<TextTranslator> textTranslatorProvider;

  /**
   * Supplies the File handed to SDRepo as its root files directory; of the seven dependencies,
   * this one is passed only on this constructor path.
   */
  private final Provider<File> rootFilesDirProvider;

  private final Provider<ImageGenerator> imageGeneratorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so create() is the only way to obtain a factory.
   */
  private SDRepo_Factory(Provider<SDApi> sdApiProvider,
      Provider<FilesManager> fileManagerProvider, Provider<SDChatDao> chatDaoProvider,
      Provider<TextTranslator> textTranslatorProvider, Provider<File> rootFilesDirProvider,
      Provider<ImageGenerator> imageGeneratorProvider, Provider<Context> contextProvider) {
    this.sdApiProvider = sdApiProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.chatDaoProvider = chatDaoProvider;
    this.textTranslatorProvider = textTranslatorProvider;
    this.rootFilesDirProvider = rootFilesDirProvider;
    this.imageGeneratorProvider = imageGeneratorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SDRepo get() {
    // Arguments are evaluated left to right, so the providers are resolved in parameter order,
    // from the API first to the Context last; any failure in one provider stops the build before
    // the later ones run.
    return newInstance(sdApiProvider.get(), fileManagerProvider.get(), chatDaoProvider.get(), textTranslatorProvider.get(), rootFilesDirProvider.get(), imageGeneratorProvider.get(), contextProvider.get());
  }

  public static SDRepo_Factory create(Provider<SDApi> sdApiProvider,
      Provider<FilesManager> fileManagerProvider, Provider<SDChatDao> chatDaoProvider,
      Provider<TextTranslator> textTranslatorProvider, Provider<File> rootFilesDirProvider,
      Provider<ImageGenerator> imageGeneratorProvider, Provider<Context> contextProvider) {
    return new SDRepo_Factory(sdApiProvider, fileManagerProvider, chatDaoProvider, textTranslatorProvider, rootFilesDirProvider, imageGeneratorProvider, contextProvider);
  }

  /**
   * Calls the SDRepo constructor directly with values the caller already has. Swapping two
   * arguments of the same type would compile but wire the repository wrongly, so keep this order
   * aligned with the constructor.
   */
  public static SDRepo newInstance(SDApi sdApi, FilesManager fileManager, SDChatDao chatDao,
      TextTranslator textTranslator, File rootFilesDir, ImageGenerator imageGenerator,
      Context context) {
    return new SDRepo(sdApi, fileManager, chatDao, textTranslator, rootFilesDir, imageGenerator, context);
  }
}
