/*
 * Supplies a String binding by calling AppModule.provideString with no inputs on each get.
 */
package com.garlero.rolly.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideStringFactory implements Factory<String> {
  private final AppModule module;

  private AppModule_ProvideStringFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideString(module);
  }

  // create only keeps the module reference; a null module fails later, when get dereferences it.
  public static AppModule_ProvideStringFactory create(AppModule module) {
    return new AppModule_ProvideStringFactory(module);
  }

  public static String provideString(AppModule instance) {
    // The string is whatever the module returns; a null return throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideString());
  }
}
