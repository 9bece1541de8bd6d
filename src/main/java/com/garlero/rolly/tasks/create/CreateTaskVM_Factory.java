/*
 * Creates CreateTaskVM objects for Dagger, with the Application coming from the provider passed to
 * the constructor or to create().
 */
package com.garlero.rolly.tasks.create;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTaskVM_Factory implements Factory<CreateTaskVM> {
  private final Provider<Application> applicationProvider;

  public CreateTaskVM_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CreateTaskVM get() {
    // The provider is queried on every call, and newInstance always constructs a fresh view model,
    // so this factory never caches or shares an instance.
    return newInstance(applicationProvider.get());
  }

  public static CreateTaskVM_Factory create(Provider<Application> applicationProvider) {
    return new CreateTaskVM_Factory(applicationProvider);
  }

  public static CreateTaskVM newInstance(Application application) {
    return new CreateTaskVM(application);
  }
}
