/*
 * Builds UserTasksRepositoryImpl from a UserTaskDao and a Context. create only stores the two
 * providers. Each get() then fetches the DAO first and the Context second, and passes them to
 * newInstance in the constructor's order. newInstance can also be called directly with ready
 * objects, bypassing both providers.
 */
package com.garlero.rolly.tasks.data;

import android.content.Context;

import com.garlero.rolly.tasks.data.db.UserTaskDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserTasksRepositoryImpl_Factory implements Factory<UserTasksRepositoryImpl> {
  private final Provider<UserTaskDao> userTaskDaoProvider;

  private final Provider<Context> contextProvider;

  private UserTasksRepositoryImpl_Factory(Provider<UserTaskDao> userTaskDaoProvider,
      Provider<Context> contextProvider) {
    this.userTaskDaoProvider = userTaskDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserTasksRepositoryImpl get() {
    // Both providers are queried anew on each call, so the repository receives whatever instances
    // they hand out at that moment.
    return newInstance(userTaskDaoProvider.get(), contextProvider.get());
  }

  public static UserTasksRepositoryImpl_Factory create(
      Provider<UserTaskDao> userTaskDaoProvider, Provider<Context> contextProvider) {
    return new UserTasksRepositoryImpl_Factory(userTaskDaoProvider, contextProvider);
  }

  public static UserTasksRepositoryImpl newInstance(UserTaskDao userTaskDao, Context context) {
    return new UserTasksRepositoryImpl(userTaskDao, context);
  }
}
