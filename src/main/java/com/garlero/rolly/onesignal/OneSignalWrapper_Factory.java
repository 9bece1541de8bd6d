/*
 * Produces OneSignalWrapper objects for injection. get() takes a Context from the stored provider
 * and passes it to newInstance, so every call builds a new wrapper.
 */
package com.garlero.rolly.onesignal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OneSignalWrapper_Factory implements Factory<OneSignalWrapper> {
  // Consulted on each get(), and nothing is cached in this factory.
  private final Provider<Context> contextProvider;

  private OneSignalWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OneSignalWrapper get() {
    return newInstance(contextProvider.get());
  }

  public static OneSignalWrapper_Factory create(Provider<Context> contextProvider) {
    return new OneSignalWrapper_Factory(contextProvider);
  }

  public static OneSignalWrapper newInstance(Context context) {
    return new OneSignalWrapper(context);
  }
}
