/*
 * Supplies TasksVM instances to Dagger from two providers, a FavsDataStore and a
 * RecentLanguagesDataStore. get() resolves them in that order, and newInstance passes them to the
 * TasksVM constructor in the same order, creating a new view model on each call.
 */
package com.garlero.rolly.tasks;

import com.garlero.rolly.tasks.data.FavsDataStore;
import com.garlero.rolly.tasks.lang.RecentLanguagesDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TasksVM_Factory implements Factory<TasksVM> {
  private final Provider<FavsDataStore> favsDatastoreProvider;

  private final Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider;

  public TasksVM_Factory(Provider<FavsDataStore> favsDatastoreProvider,
      Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider) {
    // Only the providers are stored here, so neither store is built or fetched until get() runs.
    this.favsDatastoreProvider = favsDatastoreProvider;
    this.recentLanguageDataStoreProvider = recentLanguageDataStoreProvider;
  }

  @Override
  public TasksVM get() {
    return newInstance(favsDatastoreProvider.get(), recentLanguageDataStoreProvider.get());
  }

  public static TasksVM_Factory create(Provider<FavsDataStore> favsDatastoreProvider,
      Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider) {
    return new TasksVM_Factory(favsDatastoreProvider, recentLanguageDataStoreProvider);
  }

  public static TasksVM newInstance(FavsDataStore favsDatastore,
      RecentLanguagesDataStore recentLanguageDataStore) {
    return new TasksVM(favsDatastore, recentLanguageDataStore);
  }
}
