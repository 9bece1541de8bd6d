/*
 * Builds IntentShareVM with no arguments: each get() returns a new view model, while create()
 * hands out one shared factory.
 */
package com.garlero.rolly;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IntentShareVM_Factory implements Factory<IntentShareVM> {
  @Override
  public IntentShareVM get() {
    return newInstance();
  }

  public static IntentShareVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntentShareVM newInstance() {
    return new IntentShareVM();
  }

  // The holder defers creating the shared factory until create() first runs, and class
  // initialization makes that creation one-time.
  private static final class InstanceHolder {
    static final IntentShareVM_Factory INSTANCE = new IntentShareVM_Factory();
  }
}
