/*
 * Builds HistoryProviderImpl from four repositories, each held behind its own Provider. get()
 * resolves ChatRepo, SDRepo, MlKitRepo and ThreadsRepo in that order and passes them to
 * newInstance, which calls the constructor positionally. create() just stores the providers, so no
 * repository is resolved until get() runs.
 */
package com.garlero.rolly.history.data;

import com.garlero.rolly.chat.oldchat.data.ChatRepo;
import com.garlero.rolly.chat.threads.data.ThreadsRepo;
import com.garlero.rolly.common.ml.MlKitRepo;
import com.garlero.stableai.SDRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryProviderImpl_Factory implements Factory<HistoryProviderImpl> {
  private final Provider<ChatRepo> chatRepoProvider;

  /**
   * The SDRepo dependency is named as an images repository here and reaches the constructor as its
   * second argument.
   */
  private final Provider<SDRepo> imagesRepoProvider;

  private final Provider<MlKitRepo> mlKitRepoProvider;

  private final Provider<ThreadsRepo> threadsRepoProvider;

  private HistoryProviderImpl_Factory(Provider<ChatRepo> chatRepoProvider,
      Provider<SDRepo> imagesRepoProvider, Provider<MlKitRepo> mlKitRepoProvider,
      Provider<ThreadsRepo> threadsRepoProvider) {
    this.chatRepoProvider = chatRepoProvider;
    this.imagesRepoProvider = imagesRepoProvider;
    this.mlKitRepoProvider = mlKitRepoProvider;
    this.threadsRepoProvider = threadsRepoProvider;
  }

  @Override
  public HistoryProviderImpl get() {
    // Each get() call builds a new HistoryProviderImpl, and the argument order must match
    // newInstance's parameters exactly.
    return newInstance(chatRepoProvider.get(), imagesRepoProvider.get(), mlKitRepoProvider.get(), threadsRepoProvider.get());
  }

  public static HistoryProviderImpl_Factory create(Provider<ChatRepo> chatRepoProvider,
      Provider<SDRepo> imagesRepoProvider, Provider<MlKitRepo> mlKitRepoProvider,
      Provider<ThreadsRepo> threadsRepoProvider) {
    return new HistoryProviderImpl_Factory(chatRepoProvider, imagesRepoProvider, mlKitRepoProvider, threadsRepoProvider);
  }

  public static HistoryProviderImpl newInstance(ChatRepo chatRepo, SDRepo imagesRepo,
      MlKitRepo mlKitRepo, ThreadsRepo threadsRepo) {
    return new HistoryProviderImpl(chatRepo, imagesRepo, mlKitRepo, threadsRepo);
  }
}
