/*
 * Supplies the SDChatDb by delegating to the module's getChatDb method. Each get() fetches the
 * application Context from its provider and passes it, with the stored module instance, to that
 * method.
 */
package com.garlero.stableai.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SDDbModule_GetChatDbFactory implements Factory<SDChatDb> {
  private final SDDbModule module;

  private final Provider<Context> appContextProvider;

  private SDDbModule_GetChatDbFactory(SDDbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SDChatDb get() {
    return getChatDb(module, appContextProvider.get());
  }

  public static SDDbModule_GetChatDbFactory create(SDDbModule module,
      Provider<Context> appContextProvider) {
    return new SDDbModule_GetChatDbFactory(module, appContextProvider);
  }

  public static SDChatDb getChatDb(SDDbModule instance, Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing database fails here instead of later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.getChatDb(appContext));
  }
}
