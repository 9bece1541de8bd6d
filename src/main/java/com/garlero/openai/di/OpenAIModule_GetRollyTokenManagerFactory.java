/*
 * Lets Dagger inject the RollyTokenManager interface by feeding the RollyTokenManagerImpl from
 * tokenManegerProvider into OpenAIModule.getRollyTokenManager on each get call. The static
 * getRollyTokenManager does the same work for callers that already hold both objects.
 */
package com.garlero.openai.di;

import com.garlero.openai.network.RollyTokenManagerImpl;
import com.garlero.rolly.common.data.RollyTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OpenAIModule_GetRollyTokenManagerFactory implements Factory<RollyTokenManager> {
  private final OpenAIModule module;

  private final Provider<RollyTokenManagerImpl> tokenManegerProvider;

  private OpenAIModule_GetRollyTokenManagerFactory(OpenAIModule module,
      Provider<RollyTokenManagerImpl> tokenManegerProvider) {
    this.module = module;
    this.tokenManegerProvider = tokenManegerProvider;
  }

  @Override
  public RollyTokenManager get() {
    return getRollyTokenManager(module, tokenManegerProvider.get());
  }

  public static OpenAIModule_GetRollyTokenManagerFactory create(OpenAIModule module,
      Provider<RollyTokenManagerImpl> tokenManegerProvider) {
    return new OpenAIModule_GetRollyTokenManagerFactory(module, tokenManegerProvider);
  }

  public static RollyTokenManager getRollyTokenManager(OpenAIModule instance,
      RollyTokenManagerImpl tokenManeger) {
    // The module method's result is null-checked; a null return throws a NullPointerException here
    // rather than handing null to dependents.
    return Preconditions.checkNotNullFromProvides(instance.getRollyTokenManager(tokenManeger));
  }
}
