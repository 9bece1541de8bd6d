/*
 * Supplies SDApi by calling the module's getSDApi method, which takes no injected arguments.
 */
package com.garlero.stableai.di;

import com.garlero.stableai.network.SDApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetSDApiFactory implements Factory<SDApi> {
  private final ApiModule module;

  private ApiModule_GetSDApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public SDApi get() {
    return getSDApi(module);
  }

  public static ApiModule_GetSDApiFactory create(ApiModule module) {
    return new ApiModule_GetSDApiFactory(module);
  }

  public static SDApi getSDApi(ApiModule instance) {
    // The result is checked for null, so a module that returns none fails with a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.getSDApi());
  }
}
