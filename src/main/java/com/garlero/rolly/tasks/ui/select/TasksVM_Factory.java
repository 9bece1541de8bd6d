/*
 * Builds TasksVM instances for Dagger. It stores one Provider per constructor dependency. Each
 * get() call resolves all five providers and passes the results to newInstance, which invokes the
 * TasksVM constructor. Factory objects come only from create, since the constructor is private.
 */
package com.garlero.rolly.tasks.ui.select;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.garlero.rolly.tasks.core.UserTasksRepository;
import com.garlero.rolly.tasks.data.FavsDataStore;
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TasksVM_Factory implements Factory<TasksVM> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FavsDataStore> favsDatastoreProvider;

  private final Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider;

  private final Provider<UserTasksRepository> userTasksRepoProvider;

  /**
   * Private, so create is the only entry point. It only stores the five providers without calling
   * them, so no dependency is resolved until get() runs.
   */
  private TasksVM_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FavsDataStore> favsDatastoreProvider,
      Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider,
      Provider<UserTasksRepository> userTasksRepoProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.favsDatastoreProvider = favsDatastoreProvider;
    this.recentLanguageDataStoreProvider = recentLanguageDataStoreProvider;
    this.userTasksRepoProvider = userTasksRepoProvider;
  }

  @Override
  public TasksVM get() {
    // Resolves the providers in constructor-argument order on every call, so each get() yields a
    // new TasksVM. This argument order must match newInstance's parameter list.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), favsDatastoreProvider.get(), recentLanguageDataStoreProvider.get(), userTasksRepoProvider.get());
  }

  public static TasksVM_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FavsDataStore> favsDatastoreProvider,
      Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider,
      Provider<UserTasksRepository> userTasksRepoProvider) {
    return new TasksVM_Factory(contextProvider, savedStateHandleProvider, favsDatastoreProvider, recentLanguageDataStoreProvider, userTasksRepoProvider);
  }

  /**
   * Takes already-resolved values, so callers can build a TasksVM without providers.
   */
  public static TasksVM newInstance(Context context, SavedStateHandle savedStateHandle,
      FavsDataStore favsDatastore, RecentLanguagesDataStore recentLanguageDataStore,
      UserTasksRepository userTasksRepo) {
    return new TasksVM(context, savedStateHandle, favsDatastore, recentLanguageDataStore, userTasksRepo);
  }
}
