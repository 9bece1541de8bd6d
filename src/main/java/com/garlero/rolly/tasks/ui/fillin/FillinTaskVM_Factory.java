/*
 * Builds FillinTaskVM objects for Dagger from five providers: the Application, the
 * SavedStateHandle, the tasks repository, the favourites data store and the recent languages data
 * store. Each get() call reads every provider once, in that order, and forwards the values to
 * newInstance, which runs the constructor. Callers obtain a factory only through create, because
 * the constructor is private.
 */
package com.garlero.rolly.tasks.ui.fillin;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.garlero.rolly.tasks.core.UserTasksRepository;
import com.garlero.rolly.tasks.data.FavsDataStore;
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FillinTaskVM_Factory implements Factory<FillinTaskVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserTasksRepository> userTasksRepositoryProvider;

  private final Provider<FavsDataStore> favsDatastoreProvider;

  private final Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider;

  private FillinTaskVM_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserTasksRepository> userTasksRepositoryProvider,
      Provider<FavsDataStore> favsDatastoreProvider,
      Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userTasksRepositoryProvider = userTasksRepositoryProvider;
    this.favsDatastoreProvider = favsDatastoreProvider;
    this.recentLanguageDataStoreProvider = recentLanguageDataStoreProvider;
  }

  @Override
  public FillinTaskVM get() {
    // Each call yields a new view model. Whether its dependencies are shared with earlier view
    // models depends on what each provider returns, not on this factory.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), userTasksRepositoryProvider.get(), favsDatastoreProvider.get(), recentLanguageDataStoreProvider.get());
  }

  public static FillinTaskVM_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserTasksRepository> userTasksRepositoryProvider,
      Provider<FavsDataStore> favsDatastoreProvider,
      Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider) {
    // The argument order must match the private constructor, which stores each provider in the
    // field of the same type.
    return new FillinTaskVM_Factory(applicationProvider, savedStateHandleProvider, userTasksRepositoryProvider, favsDatastoreProvider, recentLanguageDataStoreProvider);
  }

  public static FillinTaskVM newInstance(Application application,
      SavedStateHandle savedStateHandle, UserTasksRepository userTasksRepository,
      FavsDataStore favsDatastore, RecentLanguagesDataStore recentLanguageDataStore) {
    // Because newInstance bypasses the providers, code that already holds the five dependencies
    // can build the view model directly, passing them in the constructor's parameter order.
    return new FillinTaskVM(application, savedStateHandle, userTasksRepository, favsDatastore, recentLanguageDataStore);
  }
}
