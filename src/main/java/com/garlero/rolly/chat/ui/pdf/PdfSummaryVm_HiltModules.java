/*
 * Adds ThreadsVm to a String-keyed Dagger map of ViewModels and adds a string to a String set;
 * both entries use the same key text.
 */
package com.garlero.rolly.chat.ui.pdf;

import androidx.lifecycle.ViewModel;

import com.garlero.rolly.chat.threads.data.ThreadsVm;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PdfSummaryVm_HiltModules {
  private PdfSummaryVm_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garlero.rolly.chat.ui.pdf.PdfSummaryVm")
    public abstract ViewModel binds(ThreadsVm vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal and the BindsModule map key are written separately, so changing one leaves
      // the other as it was.
      return "com.garlero.rolly.chat.ui.pdf.PdfSummaryVm";
    }
  }
}
