/*
 * Creates FontlyLeonardoUrlProvider instances with its no-argument constructor, through a single
 * factory object shared by all callers of create.
 */
package com.garlero.rolly.di;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FontlyLeonardoUrlProvider_Factory implements Factory<FontlyLeonardoUrlProvider> {
  @Override
  public FontlyLeonardoUrlProvider get() {
    // Each call constructs a new provider; only the factory is shared, not its products.
    return newInstance();
  }

  public static FontlyLeonardoUrlProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FontlyLeonardoUrlProvider newInstance() {
    return new FontlyLeonardoUrlProvider();
  }

  private static final class InstanceHolder {
    static final FontlyLeonardoUrlProvider_Factory INSTANCE = new FontlyLeonardoUrlProvider_Factory();
  }
}
