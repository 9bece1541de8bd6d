/*
 * Creates ThreadsRepo instances from providers for OpenAIWrapper, Context, ThreadsDao and
 * ThreadsFileManager. create() stores the providers. get() resolves each one and passes the values
 * to newInstance, which calls the constructor. ThreadsVm_Factory consumes the resulting
 * repository.
 */
package com.garlero.rolly.chat.threads.data;

import android.content.Context;

import com.garlero.openai.network.OpenAIWrapper;
import com.garlero.rolly.chat.threads.data.db.ThreadsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThreadsRepo_Factory implements Factory<ThreadsRepo> {
  // This constructor takes the wrapper before the context, the reverse of ChatRepo, so the
  // argument order here must match ThreadsRepo's constructor.
  private final Provider<OpenAIWrapper> openAIWrapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ThreadsDao> threadsDaoProvider;

  private final Provider<ThreadsFileManager> threadsFileManagerProvider;

  private ThreadsRepo_Factory(Provider<OpenAIWrapper> openAIWrapperProvider,
      Provider<Context> contextProvider, Provider<ThreadsDao> threadsDaoProvider,
      Provider<ThreadsFileManager> threadsFileManagerProvider) {
    this.openAIWrapperProvider = openAIWrapperProvider;
    this.contextProvider = contextProvider;
    this.threadsDaoProvider = threadsDaoProvider;
    this.threadsFileManagerProvider = threadsFileManagerProvider;
  }

  @Override
  public ThreadsRepo get() {
    // The providers are resolved in the order wrapper, context, DAO, file manager on every call.
    // No instance is cached.
    return newInstance(openAIWrapperProvider.get(), contextProvider.get(), threadsDaoProvider.get(), threadsFileManagerProvider.get());
  }

  public static ThreadsRepo_Factory create(Provider<OpenAIWrapper> openAIWrapperProvider,
      Provider<Context> contextProvider, Provider<ThreadsDao> threadsDaoProvider,
      Provider<ThreadsFileManager> threadsFileManagerProvider) {
    return new ThreadsRepo_Factory(openAIWrapperProvider, contextProvider, threadsDaoProvider, threadsFileManagerProvider);
  }

  public static ThreadsRepo newInstance(OpenAIWrapper openAIWrapper, Context context,
      ThreadsDao threadsDao, ThreadsFileManager threadsFileManager) {
    // Arguments are forwarded unchanged, and no null checks are applied to them here.
    return new ThreadsRepo(openAIWrapper, context, threadsDao, threadsFileManager);
  }
}
