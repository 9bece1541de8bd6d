/*
 * Places NotificationActionVM into Dagger's multibound maps under a lazy class key. BindsModule
 * contributes the view model to a ViewModel map, and KeyModule contributes a true flag to a
 * boolean map with the same key. Key lookups can then happen without constructing the view model.
 */
package com.garlero.rolly.onesignal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class NotificationActionVM_HiltModules {
  private NotificationActionVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationActionVM.class)
    public abstract ViewModel binds(NotificationActionVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationActionVM.class)
    public static boolean provide() {
      // Only the presence of the key matters; the value is fixed.
      return true;
    }
  }
}
