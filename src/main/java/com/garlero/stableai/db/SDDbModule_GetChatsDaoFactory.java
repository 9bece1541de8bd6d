/*
 * Supplies the SDChatDao by first resolving an SDChatDb from its provider and then handing it to
 * the module's getChatsDao method. Because of this, the database is always built or fetched before
 * the DAO.
 */
package com.garlero.stableai.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SDDbModule_GetChatsDaoFactory implements Factory<SDChatDao> {
  private final SDDbModule module;

  private final Provider<SDChatDb> dbProvider;

  private SDDbModule_GetChatsDaoFactory(SDDbModule module, Provider<SDChatDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SDChatDao get() {
    return getChatsDao(module, dbProvider.get());
  }

  public static SDDbModule_GetChatsDaoFactory create(SDDbModule module,
      Provider<SDChatDb> dbProvider) {
    return new SDDbModule_GetChatsDaoFactory(module, dbProvider);
  }

  public static SDChatDao getChatsDao(SDDbModule instance, SDChatDb db) {
    // A null return from the module method triggers a NullPointerException here, so callers never
    // receive a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.getChatsDao(db));
  }
}
