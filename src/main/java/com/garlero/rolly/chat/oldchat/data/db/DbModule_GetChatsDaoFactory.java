/*
 * Supplies a ChatDao by resolving a ChatDb and passing it to getChatsDao on the held DbModule, so
 * building a DAO requires the database binding first.
 */
package com.garlero.rolly.chat.oldchat.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_GetChatsDaoFactory implements Factory<ChatDao> {
  private final DbModule module;

  private final Provider<ChatDb> dbProvider;

  private DbModule_GetChatsDaoFactory(DbModule module, Provider<ChatDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChatDao get() {
    return getChatsDao(module, dbProvider.get());
  }

  public static DbModule_GetChatsDaoFactory create(DbModule module,
      Provider<ChatDb> dbProvider) {
    return new DbModule_GetChatsDaoFactory(module, dbProvider);
  }

  public static ChatDao getChatsDao(DbModule instance, ChatDb db) {
    // A null DAO from the module raises an exception here instead of being injected into ChatRepo.
    return Preconditions.checkNotNullFromProvides(instance.getChatsDao(db));
  }
}
