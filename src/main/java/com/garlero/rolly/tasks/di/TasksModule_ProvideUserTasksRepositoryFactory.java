/*
 * Exposes UserTasksRepositoryImpl under the UserTasksRepository interface. get() obtains the
 * implementation from its provider and passes it through
 * TasksModule.INSTANCE.provideUserTasksRepository. Unlike the database factories, it stores no
 * module object, because the module is reached through its static INSTANCE field. As a result,
 * create takes only the repository provider.
 */
package com.garlero.rolly.tasks.di;

import com.garlero.rolly.tasks.core.UserTasksRepository;
import com.garlero.rolly.tasks.data.UserTasksRepositoryImpl;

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
public final class TasksModule_ProvideUserTasksRepositoryFactory implements Factory<UserTasksRepository> {
  private final Provider<UserTasksRepositoryImpl> repoProvider;

  private TasksModule_ProvideUserTasksRepositoryFactory(
      Provider<UserTasksRepositoryImpl> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public UserTasksRepository get() {
    return provideUserTasksRepository(repoProvider.get());
  }

  public static TasksModule_ProvideUserTasksRepositoryFactory create(
      Provider<UserTasksRepositoryImpl> repoProvider) {
    return new TasksModule_ProvideUserTasksRepositoryFactory(repoProvider);
  }

  public static UserTasksRepository provideUserTasksRepository(UserTasksRepositoryImpl repo) {
    // If provideUserTasksRepository returns null, checkNotNullFromProvides throws
    // NullPointerException, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(TasksModule.INSTANCE.provideUserTasksRepository(repo));
  }
}
