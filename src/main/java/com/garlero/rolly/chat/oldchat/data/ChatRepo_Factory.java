/*
 * Creates ChatRepo instances for Dagger from four providers: Context, ChatDao, OpenAIWrapper and
 * ThreadsFileManager. create() only stores the providers. get() resolves all of them and passes
 * the values to newInstance, which runs the ChatRepo constructor. The ChatDao comes from the
 * binding built by DbModule_GetChatsDaoFactory.
 */
package com.garlero.rolly.chat.oldchat.data;

import android.content.Context;

import com.garlero.openai.network.OpenAIWrapper;
import com.garlero.rolly.chat.oldchat.data.db.ChatDao;
import com.garlero.rolly.chat.threads.data.ThreadsFileManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatRepo_Factory implements Factory<ChatRepo> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatDao> chatDaoProvider;

  private final Provider<OpenAIWrapper> openAIWrapperProvider;

  private final Provider<ThreadsFileManager> threadsFileManagerProvider;

  private ChatRepo_Factory(Provider<Context> contextProvider, Provider<ChatDao> chatDaoProvider,
      Provider<OpenAIWrapper> openAIWrapperProvider,
      Provider<ThreadsFileManager> threadsFileManagerProvider) {
    this.contextProvider = contextProvider;
    this.chatDaoProvider = chatDaoProvider;
    this.openAIWrapperProvider = openAIWrapperProvider;
    this.threadsFileManagerProvider = threadsFileManagerProvider;
  }

  @Override
  public ChatRepo get() {
    // Resolution follows the order context, DAO, wrapper, file manager. Resolving the DAO may in
    // turn resolve the database, and a new ChatRepo is built on every call.
    return newInstance(contextProvider.get(), chatDaoProvider.get(), openAIWrapperProvider.get(), threadsFileManagerProvider.get());
  }

  public static ChatRepo_Factory create(Provider<Context> contextProvider,
      Provider<ChatDao> chatDaoProvider, Provider<OpenAIWrapper> openAIWrapperProvider,
      Provider<ThreadsFileManager> threadsFileManagerProvider) {
    return new ChatRepo_Factory(contextProvider, chatDaoProvider, openAIWrapperProvider, threadsFileManagerProvider);
  }

  public static ChatRepo newInstance(Context context, ChatDao chatDao,
      OpenAIWrapper openAIWrapper, ThreadsFileManager threadsFileManager) {
    // ThreadsRepo also depends on ThreadsFileManager. Whether the two repositories share one
    // instance depends on how that type is bound, not on this factory.
    return new ChatRepo(context, chatDao, openAIWrapper, threadsFileManager);
  }
}
