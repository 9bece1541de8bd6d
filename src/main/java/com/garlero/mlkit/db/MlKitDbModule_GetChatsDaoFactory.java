/*
 * Supplies MlKitChatDao by passing an MlKitChatDb from its provider to the held MlKitDbModule's
 * getChatsDao. The DAO can only be built once the database provider has produced a database, so a
 * failure there also stops the DAO.
 */
package com.garlero.mlkit.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MlKitDbModule_GetChatsDaoFactory implements Factory<MlKitChatDao> {
  private final MlKitDbModule module;

  private final Provider<MlKitChatDb> dbProvider;

  private MlKitDbModule_GetChatsDaoFactory(MlKitDbModule module, Provider<MlKitChatDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MlKitChatDao get() {
    return getChatsDao(module, dbProvider.get());
  }

  public static MlKitDbModule_GetChatsDaoFactory create(MlKitDbModule module,
      Provider<MlKitChatDb> dbProvider) {
    return new MlKitDbModule_GetChatsDaoFactory(module, dbProvider);
  }

  public static MlKitChatDao getChatsDao(MlKitDbModule instance, MlKitChatDb db) {
    // A null from getChatsDao throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.getChatsDao(db));
  }
}
