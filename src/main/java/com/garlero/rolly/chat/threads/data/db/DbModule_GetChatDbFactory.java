/*
 * Supplies ThreadsDb by calling DbModule.getChatDb with a Context fetched from its provider only
 * when get runs.
 */
package com.garlero.rolly.chat.threads.data.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DbModule_GetChatDbFactory implements Factory<ThreadsDb> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  private DbModule_GetChatDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ThreadsDb get() {
    // Nothing is cached here: every get asks the provider for a Context and calls the module
    // again.
    return getChatDb(module, appContextProvider.get());
  }

  public static DbModule_GetChatDbFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_GetChatDbFactory(module, appContextProvider);
  }

  public static ThreadsDb getChatDb(DbModule instance, Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getChatDb(appContext));
  }
}
