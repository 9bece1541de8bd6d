/*
 * Supplies MlKitChatDb by calling the held MlKitDbModule's getChatDb with a Context taken from its
 * provider on each get. The static getChatDb adds a non-null check, so a module that returns null
 * makes Dagger throw rather than inject null.
 */
package com.garlero.mlkit.db;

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
public final class MlKitDbModule_GetChatDbFactory implements Factory<MlKitChatDb> {
  private final MlKitDbModule module;

  private final Provider<Context> appContextProvider;

  private MlKitDbModule_GetChatDbFactory(MlKitDbModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MlKitChatDb get() {
    // This factory keeps no database instance, so each get calls the module again.
    return getChatDb(module, appContextProvider.get());
  }

  public static MlKitDbModule_GetChatDbFactory create(MlKitDbModule module,
      Provider<Context> appContextProvider) {
    return new MlKitDbModule_GetChatDbFactory(module, appContextProvider);
  }

  public static MlKitChatDb getChatDb(MlKitDbModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.getChatDb(appContext));
  }
}
