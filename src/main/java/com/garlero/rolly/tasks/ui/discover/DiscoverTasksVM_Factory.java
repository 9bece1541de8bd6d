/*
 * Builds DiscoverTasksVM objects for Dagger from a Context provider and a repository provider.
 * Each get() call pulls a value from both providers and hands them to newInstance, which runs the
 * constructor. Callers obtain the factory through create because the constructor is private.
 */
package com.garlero.rolly.tasks.ui.discover;

import android.content.Context;

import com.garlero.rolly.tasks.core.UserTasksRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiscoverTasksVM_Factory implements Factory<DiscoverTasksVM> {
  private final Provider<Context> contextProvider;

  private final Provider<UserTasksRepository> userTasksRepoProvider;

  private DiscoverTasksVM_Factory(Provider<Context> contextProvider,
      Provider<UserTasksRepository> userTasksRepoProvider) {
    this.contextProvider = contextProvider;
    this.userTasksRepoProvider = userTasksRepoProvider;
  }

  @Override
  public DiscoverTasksVM get() {
    // The arguments follow the constructor's order: the context first, then the repository.
    return newInstance(contextProvider.get(), userTasksRepoProvider.get());
  }

  public static DiscoverTasksVM_Factory create(Provider<Context> contextProvider,
      Provider<UserTasksRepository> userTasksRepoProvider) {
    return new DiscoverTasksVM_Factory(contextProvider, userTasksRepoProvider);
  }

  public static DiscoverTasksVM newInstance(Context context, UserTasksRepository userTasksRepo) {
    return new DiscoverTasksVM(context, userTasksRepo);
  }
}
