/*
 * Fills MainActivity's userTasksRepository field. create() wraps the provider, and injectMembers
 * fetches one repository from it and writes it through the static injectUserTasksRepository, which
 * a component may also call on its own.
 */
package com.garlero.rolly;

import com.garlero.rolly.tasks.core.UserTasksRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserTasksRepository> userTasksRepositoryProvider;

  private MainActivity_MembersInjector(
      Provider<UserTasksRepository> userTasksRepositoryProvider) {
    this.userTasksRepositoryProvider = userTasksRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserTasksRepository> userTasksRepositoryProvider) {
    return new MainActivity_MembersInjector(userTasksRepositoryProvider);
  }

  // Fetches a value on every call, so whether activities share one repository depends on how the
  // binding is scoped, not on this class.
  @Override
  public void injectMembers(MainActivity instance) {
    injectUserTasksRepository(instance, userTasksRepositoryProvider.get());
  }

  public static void injectUserTasksRepository(MainActivity instance,
      UserTasksRepository userTasksRepository) {
    instance.userTasksRepository = userTasksRepository;
  }
}
