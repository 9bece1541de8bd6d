/*
 * Fills the five dependency fields of an App instance. create() captures one provider per field,
 * and injectMembers pulls a value from each provider and writes it through the matching static
 * inject method. The static methods also let a component set a single field directly without
 * building this injector. Because fields are written straight onto the instance, App must keep
 * them non-private and not final.
 */
package com.garlero.rolly;

import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;
import com.garlero.rolly.common.data.RollyTokenManager;
import com.garlero.rolly.onesignal.OneSignalWrapper;
import com.garlero.rolly.remoteconfig.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<String> mystrProvider;

  private final Provider<OneSignalWrapper> oneSignalWrapperProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ApphudWrapper> apphudWrapperProvider;

  private final Provider<RollyTokenManager> rollyTokenManagerProvider;

  private App_MembersInjector(Provider<String> mystrProvider,
      Provider<OneSignalWrapper> oneSignalWrapperProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<ApphudWrapper> apphudWrapperProvider,
      Provider<RollyTokenManager> rollyTokenManagerProvider) {
    this.mystrProvider = mystrProvider;
    this.oneSignalWrapperProvider = oneSignalWrapperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.apphudWrapperProvider = apphudWrapperProvider;
    this.rollyTokenManagerProvider = rollyTokenManagerProvider;
  }

  public static MembersInjector<App> create(Provider<String> mystrProvider,
      Provider<OneSignalWrapper> oneSignalWrapperProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<ApphudWrapper> apphudWrapperProvider,
      Provider<RollyTokenManager> rollyTokenManagerProvider) {
    return new App_MembersInjector(mystrProvider, oneSignalWrapperProvider, remoteConfigProvider, apphudWrapperProvider, rollyTokenManagerProvider);
  }

  // Calls get() on every provider once per call, in the order mystr, oneSignalWrapper,
  // remoteConfig, apphudWrapper, rollyTokenManager. An unscoped binding therefore yields a new
  // object on each injection, and an exception from one provider leaves the later fields unset.
  @Override
  public void injectMembers(App instance) {
    injectMystr(instance, mystrProvider.get());
    injectOneSignalWrapper(instance, oneSignalWrapperProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectApphudWrapper(instance, apphudWrapperProvider.get());
    injectRollyTokenManager(instance, rollyTokenManagerProvider.get());
  }

  // Plain assignment with no check of its own, and the four inject methods below follow the same
  // pattern for their fields.
  public static void injectMystr(App instance, String mystr) {
    instance.mystr = mystr;
  }

  public static void injectOneSignalWrapper(App instance, OneSignalWrapper oneSignalWrapper) {
    instance.oneSignalWrapper = oneSignalWrapper;
  }

  public static void injectRemoteConfig(App instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectApphudWrapper(App instance, ApphudWrapper apphudWrapper) {
    instance.apphudWrapper = apphudWrapper;
  }

  public static void injectRollyTokenManager(App instance, RollyTokenManager rollyTokenManager) {
    instance.rollyTokenManager = rollyTokenManager;
  }
}
