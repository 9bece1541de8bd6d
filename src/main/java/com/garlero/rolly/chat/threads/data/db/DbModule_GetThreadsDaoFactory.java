/*
 * Supplies ThreadsDao by passing a ThreadsDb, fetched from its provider at get time, to
 * DbModule.getThreadsDao, so a database must be obtainable before any DAO is built.
 */
package com.garlero.rolly.chat.threads.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DbModule_GetThreadsDaoFactory implements Factory<ThreadsDao> {
  private final DbModule module;

  private final Provider<ThreadsDb> dbProvider;

  private DbModule_GetThreadsDaoFactory(DbModule module, Provider<ThreadsDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ThreadsDao get() {
    // The database provider is resolved on each call, so the DAO comes from whatever ThreadsDb
    // that provider returns at that moment.
    return getThreadsDao(module, dbProvider.get());
  }

  public static DbModule_GetThreadsDaoFactory create(DbModule module,
      Provider<ThreadsDb> dbProvider) {
    return new DbModule_GetThreadsDaoFactory(module, dbProvider);
  }

  public static ThreadsDao getThreadsDao(DbModule instance, ThreadsDb db) {
    return Preconditions.checkNotNullFromProvides(instance.getThreadsDao(db));
  }
}
