/*
 * Wraps TasksDbModule.getUserTaskDb as a factory producing the UserTaskDb type. That type is the
 * one the DAO factory's provider must supply. get() takes a Context from the stored provider and
 * calls the module method on the stored module instance. Whether repeated calls yield one database
 * or several is decided by that module method and the provider wiring.
 */
package com.garlero.rolly.tasks.data.db;

import android.content.Context;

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
public final class TasksDbModule_GetUserTaskDbFactory implements Factory<UserTaskDb> {
  private final TasksDbModule module;

  private final Provider<Context> appContextProvider;

  private TasksDbModule_GetUserTaskDbFactory(TasksDbModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserTaskDb get() {
    return getUserTaskDb(module, appContextProvider.get());
  }

  public static TasksDbModule_GetUserTaskDbFactory create(TasksDbModule module,
      Provider<Context> appContextProvider) {
    return new TasksDbModule_GetUserTaskDbFactory(module, appContextProvider);
  }

  public static UserTaskDb getUserTaskDb(TasksDbModule instance, Context appContext) {
    // A null return from getUserTaskDb is turned into a NullPointerException here instead of being
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.getUserTaskDb(appContext));
  }
}
