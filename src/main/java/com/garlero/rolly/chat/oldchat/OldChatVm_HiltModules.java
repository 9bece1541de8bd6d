/*
 * Registers OldChatVm in two Dagger map multibindings, both keyed lazily by its class. BindsModule
 * maps the key to the view model typed as ViewModel, and KeyModule maps the same key to true.
 */
package com.garlero.rolly.chat.oldchat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OldChatVm_HiltModules {
  private OldChatVm_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OldChatVm.class)
    public abstract ViewModel binds(OldChatVm vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OldChatVm.class)
    public static boolean provide() {
      // The value is always true, so it carries no data. Only the entry's presence under the class
      // key distinguishes it.
      return true;
    }
  }
}
