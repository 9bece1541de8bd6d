/*
 * Constructs HistoryVM from a HistoryProvider. get() resolves that dependency from the stored
 * provider each time and passes it to newInstance, which calls the constructor. create() only
 * wraps the provider, so nothing is resolved until get() runs.
 */
package com.garlero.rolly.history;

import com.garlero.rolly.history.data.HistoryProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryVM_Factory implements Factory<HistoryVM> {
  private final Provider<HistoryProvider> chatHistoryProvider;

  private HistoryVM_Factory(Provider<HistoryProvider> chatHistoryProvider) {
    this.chatHistoryProvider = chatHistoryProvider;
  }

  @Override
  public HistoryVM get() {
    return newInstance(chatHistoryProvider.get());
  }

  public static HistoryVM_Factory create(Provider<HistoryProvider> chatHistoryProvider) {
    return new HistoryVM_Factory(chatHistoryProvider);
  }

  public static HistoryVM newInstance(HistoryProvider chatHistoryProvider) {
    return new HistoryVM(chatHistoryProvider);
  }
}
