/*
 * Supplies a ChatDb by calling getChatDb on the held DbModule instance with a Context resolved
 * from the provider. Its output feeds DbModule_GetChatsDaoFactory, which takes a ChatDb provider.
 */
package com.garlero.rolly.chat.oldchat.data.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_GetChatDbFactory implements Factory<ChatDb> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  private DbModule_GetChatDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ChatDb get() {
    return getChatDb(module, appContextProvider.get());
  }

  public static DbModule_GetChatDbFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_GetChatDbFactory(module, appContextProvider);
  }

  public static ChatDb getChatDb(DbModule instance, Context appContext) {
    // checkNotNullFromProvides throws if the module returns null. A missing database therefore
    // fails here, at injection time, instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.getChatDb(appContext));
  }
}
