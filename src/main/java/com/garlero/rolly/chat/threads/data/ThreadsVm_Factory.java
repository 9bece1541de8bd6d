/*
 * Creates ThreadsVm instances by resolving a Context and a ThreadsRepo provider and passing both
 * to the constructor through newInstance.
 */
package com.garlero.rolly.chat.threads.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThreadsVm_Factory implements Factory<ThreadsVm> {
  private final Provider<Context> contextProvider;

  // Although named chatRepoProvider, this field supplies ThreadsRepo, which becomes the
  // constructor's second argument.
  private final Provider<ThreadsRepo> chatRepoProvider;

  private ThreadsVm_Factory(Provider<Context> contextProvider,
      Provider<ThreadsRepo> chatRepoProvider) {
    this.contextProvider = contextProvider;
    this.chatRepoProvider = chatRepoProvider;
  }

  @Override
  public ThreadsVm get() {
    // Resolving the repository may build its four dependencies in turn. Each call returns a new
    // view model.
    return newInstance(contextProvider.get(), chatRepoProvider.get());
  }

  public static ThreadsVm_Factory create(Provider<Context> contextProvider,
      Provider<ThreadsRepo> chatRepoProvider) {
    return new ThreadsVm_Factory(contextProvider, chatRepoProvider);
  }

  public static ThreadsVm newInstance(Context context, ThreadsRepo chatRepo) {
    return new ThreadsVm(context, chatRepo);
  }
}
