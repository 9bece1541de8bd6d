/*
 * Builds CreateUserTaskVM objects for Dagger. It keeps one provider for each constructor argument,
 * and each call to get() asks both providers for a value and passes the values to newInstance.
 * Callers obtain a factory through create because the constructor is private.
 */
package com.garlero.rolly.tasks.ui.create;

import androidx.lifecycle.SavedStateHandle;

import com.garlero.rolly.tasks.core.UserTasksRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateUserTaskVM_Factory implements Factory<CreateUserTaskVM> {
  private final Provider<UserTasksRepository> tasksRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private CreateUserTaskVM_Factory(Provider<UserTasksRepository> tasksRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.tasksRepositoryProvider = tasksRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CreateUserTaskVM get() {
    // Each call constructs a new view model and caches nothing here; the repository is read before
    // the saved state handle, in constructor order.
    return newInstance(tasksRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CreateUserTaskVM_Factory create(
      Provider<UserTasksRepository> tasksRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CreateUserTaskVM_Factory(tasksRepositoryProvider, savedStateHandleProvider);
  }

  public static CreateUserTaskVM newInstance(UserTasksRepository tasksRepository,
      SavedStateHandle savedStateHandle) {
    return new CreateUserTaskVM(tasksRepository, savedStateHandle);
  }
}
