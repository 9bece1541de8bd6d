/*
 * Builds RunWareImageGenerator objects for Dagger from two providers, one for the RunWareApi and
 * one for the RunWareTokenManager. create only stores the providers, and get resolves both at call
 * time before handing them to newInstance, which calls the constructor.
 */
package com.garlero.runware;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RunWareImageGenerator_Factory implements Factory<RunWareImageGenerator> {
  private final Provider<RunWareApi> runWareApiProvider;

  private final Provider<RunWareTokenManager> tokenManagerProvider;

  private RunWareImageGenerator_Factory(Provider<RunWareApi> runWareApiProvider,
      Provider<RunWareTokenManager> tokenManagerProvider) {
    this.runWareApiProvider = runWareApiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public RunWareImageGenerator get() {
    // Both providers are asked again on every get call, so whether the api and token manager are
    // shared depends on how those providers are scoped, not on this factory.
    return newInstance(runWareApiProvider.get(), tokenManagerProvider.get());
  }

  public static RunWareImageGenerator_Factory create(Provider<RunWareApi> runWareApiProvider,
      Provider<RunWareTokenManager> tokenManagerProvider) {
    return new RunWareImageGenerator_Factory(runWareApiProvider, tokenManagerProvider);
  }

  public static RunWareImageGenerator newInstance(RunWareApi runWareApi,
      RunWareTokenManager tokenManager) {
    return new RunWareImageGenerator(runWareApi, tokenManager);
  }
}
