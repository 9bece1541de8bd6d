/*
 * Supplies the HistoryProvider binding by delegating to HistoryModule.provideChatHistoryProvider
 * instead of calling a constructor, so the module chooses which implementation is returned. get()
 * resolves ChatRepo, SDRepo, MlKitRepo and ThreadsRepo from their providers on every call and
 * forwards them, with the stored module, to the static helper. The same four repository types also
 * feed HistoryProviderImpl_Factory.
 */
package com.garlero.rolly.history.di;

import com.garlero.rolly.chat.oldchat.data.ChatRepo;
import com.garlero.rolly.chat.threads.data.ThreadsRepo;
import com.garlero.rolly.common.ml.MlKitRepo;
import com.garlero.rolly.history.data.HistoryProvider;
import com.garlero.stableai.SDRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HistoryModule_ProvideChatHistoryProviderFactory implements Factory<HistoryProvider> {
  /**
   * Module whose instance method performs the construction; the static helper calls it, so a null
   * module fails at the first get().
   */
  private final HistoryModule module;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<SDRepo> sdRepoProvider;

  private final Provider<MlKitRepo> mlRepoProvider;

  private final Provider<ThreadsRepo> threadsRepoProvider;

  private HistoryModule_ProvideChatHistoryProviderFactory(HistoryModule module,
      Provider<ChatRepo> chatRepoProvider, Provider<SDRepo> sdRepoProvider,
      Provider<MlKitRepo> mlRepoProvider, Provider<ThreadsRepo> threadsRepoProvider) {
    this.module = module;
    this.chatRepoProvider = chatRepoProvider;
    this.sdRepoProvider = sdRepoProvider;
    this.mlRepoProvider = mlRepoProvider;
    this.threadsRepoProvider = threadsRepoProvider;
  }

  @Override
  public HistoryProvider get() {
    return provideChatHistoryProvider(module, chatRepoProvider.get(), sdRepoProvider.get(), mlRepoProvider.get(), threadsRepoProvider.get());
  }

  public static HistoryModule_ProvideChatHistoryProviderFactory create(HistoryModule module,
      Provider<ChatRepo> chatRepoProvider, Provider<SDRepo> sdRepoProvider,
      Provider<MlKitRepo> mlRepoProvider, Provider<ThreadsRepo> threadsRepoProvider) {
    return new HistoryModule_ProvideChatHistoryProviderFactory(module, chatRepoProvider, sdRepoProvider, mlRepoProvider, threadsRepoProvider);
  }

  public static HistoryProvider provideChatHistoryProvider(HistoryModule instance,
      ChatRepo chatRepo, SDRepo sdRepo, MlKitRepo mlRepo, ThreadsRepo threadsRepo) {
    // A null from the module method is rejected with an exception here rather than handed to
    // HistoryProvider consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideChatHistoryProvider(chatRepo, sdRepo, mlRepo, threadsRepo));
  }
}
