/*
 * Builds LeonardoImageGenerator for Dagger from two providers, one for LeonardoApi and one for
 * RollyTokenManager. create only stores the providers. Each get pulls a current value from both
 * and passes them through newInstance to the constructor, so every get yields a new generator,
 * though the providers may hand back cached values.
 */
package com.garlero.leonardo.data;

import com.garlero.leonardo.network.LeonardoApi;
import com.garlero.rolly.common.data.RollyTokenManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LeonardoImageGenerator_Factory implements Factory<LeonardoImageGenerator> {
  private final Provider<LeonardoApi> leonardoApiProvider;

  private final Provider<RollyTokenManager> rollyTokenManagerProvider;

  private LeonardoImageGenerator_Factory(Provider<LeonardoApi> leonardoApiProvider,
      Provider<RollyTokenManager> rollyTokenManagerProvider) {
    this.leonardoApiProvider = leonardoApiProvider;
    this.rollyTokenManagerProvider = rollyTokenManagerProvider;
  }

  @Override
  public LeonardoImageGenerator get() {
    // The API provider is read before the token manager provider, matching the constructor's
    // argument order.
    return newInstance(leonardoApiProvider.get(), rollyTokenManagerProvider.get());
  }

  public static LeonardoImageGenerator_Factory create(Provider<LeonardoApi> leonardoApiProvider,
      Provider<RollyTokenManager> rollyTokenManagerProvider) {
    return new LeonardoImageGenerator_Factory(leonardoApiProvider, rollyTokenManagerProvider);
  }

  public static LeonardoImageGenerator newInstance(LeonardoApi leonardoApi,
      RollyTokenManager rollyTokenManager) {
    return new LeonardoImageGenerator(leonardoApi, rollyTokenManager);
  }
}
