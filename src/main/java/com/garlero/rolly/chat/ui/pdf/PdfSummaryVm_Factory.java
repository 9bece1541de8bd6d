/*
 * Supplies ThreadsVm instances for Dagger. The two providers held as fields are resolved on each
 * get() call and passed to newInstance, which calls the ThreadsVm constructor with them.
 */
package com.garlero.rolly.chat.ui.pdf;

import android.content.Context;

import com.garlero.rolly.chat.threads.data.ThreadsRepo;
import com.garlero.rolly.chat.threads.data.ThreadsVm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfSummaryVm_Factory implements Factory<ThreadsVm> {
  private final Provider<Context> contextProvider;

  private final Provider<ThreadsRepo> chatRepoProvider;

  public PdfSummaryVm_Factory(Provider<Context> contextProvider,
      Provider<ThreadsRepo> chatRepoProvider) {
    this.contextProvider = contextProvider;
    this.chatRepoProvider = chatRepoProvider;
  }

  @Override
  public ThreadsVm get() {
    // Each call fetches new values from both providers, so whether the Context and repo are shared
    // between instances is decided by those providers.
    return newInstance(contextProvider.get(), chatRepoProvider.get());
  }

  public static PdfSummaryVm_Factory create(Provider<Context> contextProvider,
      Provider<ThreadsRepo> chatRepoProvider) {
    return new PdfSummaryVm_Factory(contextProvider, chatRepoProvider);
  }

  public static ThreadsVm newInstance(Context context, ThreadsRepo chatRepo) {
    return new ThreadsVm(context, chatRepo);
  }
}
