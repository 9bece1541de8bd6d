/*
 * Creates a FilesManager from a Context obtained from its provider each time get is called.
 */
package com.garlero.rolly.common.files;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilesManager_Factory implements Factory<FilesManager> {
  private final Provider<Context> contextProvider;

  private FilesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FilesManager get() {
    return newInstance(contextProvider.get());
  }

  public static FilesManager_Factory create(Provider<Context> context) {
    return new FilesManager_Factory(context);
  }

  // Builds directly from a Context already in hand; get routes through here so both paths
  // construct the same way.
  public static FilesManager newInstance(Context context) {
    return new FilesManager(context);
  }
}
