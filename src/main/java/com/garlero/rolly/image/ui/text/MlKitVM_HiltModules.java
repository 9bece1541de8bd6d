package com.garlero.rolly.image.ui.text;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MlKitVM_HiltModules {
  private MlKitVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garlero.rolly.image.ui.text.MlKitVM")
    public abstract ViewModel binds(MlKitVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds above, because the set entry and the map entry are
      // matched by this exact string.
      return "com.garlero.rolly.image.ui.text.MlKitVM";
    }
  }
}
