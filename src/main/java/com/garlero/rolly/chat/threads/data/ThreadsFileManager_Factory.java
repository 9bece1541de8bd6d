/*
 * Creates ThreadsFileManager objects by resolving a Context provider and passing it to the
 * constructor through newInstance.
 */
package com.garlero.rolly.chat.threads.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThreadsFileManager_Factory implements Factory<ThreadsFileManager> {
  private final Provider<Context> contextProvider;

  private ThreadsFileManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThreadsFileManager get() {
    // A new manager is built on every call. ChatRepo_Factory and ThreadsRepo_Factory both depend
    // on this type.
    return newInstance(contextProvider.get());
  }

  public static ThreadsFileManager_Factory create(Provider<Context> contextProvider) {
    return new ThreadsFileManager_Factory(contextProvider);
  }

  public static ThreadsFileManager newInstance(Context context) {
    return new ThreadsFileManager(context);
  }
}
