/*
 * Creates NotificationActionVM instances from a OneSignalWrapper. get() fetches the wrapper from
 * the stored provider and hands it to newInstance, which calls the constructor directly. Each
 * get() yields a distinct view model. Whether the wrapper is shared between them depends on the
 * provider given to create.
 */
package com.garlero.rolly.onesignal;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NotificationActionVM_Factory implements Factory<NotificationActionVM> {
  // Read only inside get(), once per call.
  private final Provider<OneSignalWrapper> oneSignalWrapperProvider;

  private NotificationActionVM_Factory(Provider<OneSignalWrapper> oneSignalWrapperProvider) {
    this.oneSignalWrapperProvider = oneSignalWrapperProvider;
  }

  @Override
  public NotificationActionVM get() {
    return newInstance(oneSignalWrapperProvider.get());
  }

  public static NotificationActionVM_Factory create(
      Provider<OneSignalWrapper> oneSignalWrapperProvider) {
    return new NotificationActionVM_Factory(oneSignalWrapperProvider);
  }

  public static NotificationActionVM newInstance(OneSignalWrapper oneSignalWrapper) {
    return new NotificationActionVM(oneSignalWrapper);
  }
}
