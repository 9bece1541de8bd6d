/*
 * Creates OldChatVm instances from three providers: Context, ChatRepo and SavedStateHandle.
 * create() captures the providers without resolving them. Each get() resolves all three and hands
 * the values to newInstance, which calls the constructor.
 */
package com.garlero.rolly.chat.oldchat;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.garlero.rolly.chat.oldchat.data.ChatRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OldChatVm_Factory implements Factory<OldChatVm> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private OldChatVm_Factory(Provider<Context> contextProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OldChatVm get() {
    // The providers are resolved in the order context, repo, state handle, so any work done while
    // resolving them happens in that order. Every call yields a fresh view model.
    return newInstance(contextProvider.get(), chatRepoProvider.get(), savedStateHandleProvider.get());
  }

  public static OldChatVm_Factory create(Provider<Context> contextProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OldChatVm_Factory(contextProvider, chatRepoProvider, savedStateHandleProvider);
  }

  // Arguments pass straight to the constructor in this order, with no checks or defaults added.
  public static OldChatVm newInstance(Context context, ChatRepo chatRepo,
      SavedStateHandle savedStateHandle) {
    return new OldChatVm(context, chatRepo, savedStateHandle);
  }
}
