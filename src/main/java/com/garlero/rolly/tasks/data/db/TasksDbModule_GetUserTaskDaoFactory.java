/*
 * Wraps TasksDbModule.getUserTaskDao as a factory. get() fetches a UserTaskDb from its provider
 * and calls the module method on the stored module object. The module instance is fixed at create
 * time, so every DAO comes from the same module.
 */
package com.garlero.rolly.tasks.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TasksDbModule_GetUserTaskDaoFactory implements Factory<UserTaskDao> {
  private final TasksDbModule module;

  private final Provider<UserTaskDb> dbProvider;

  private TasksDbModule_GetUserTaskDaoFactory(TasksDbModule module, Provider<UserTaskDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserTaskDao get() {
    return getUserTaskDao(module, dbProvider.get());
  }

  public static TasksDbModule_GetUserTaskDaoFactory create(TasksDbModule module,
      Provider<UserTaskDb> dbProvider) {
    return new TasksDbModule_GetUserTaskDaoFactory(module, dbProvider);
  }

  public static UserTaskDao getUserTaskDao(TasksDbModule instance, UserTaskDb db) {
    // checkNotNullFromProvides throws NullPointerException if getUserTaskDao returns null, so a
    // missing DAO fails here at injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.getUserTaskDao(db));
  }
}
