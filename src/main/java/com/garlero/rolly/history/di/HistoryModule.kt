/*
 * Hilt module in the singleton component that builds the HistoryProvider by handing ChatRepo,
 * SDRepo, MlKitRepo and ThreadsRepo to HistoryProviderImpl; the method carries no scope
 * annotation, so Dagger calls it again for each injection.
 */
package com.garlero.rolly.history.di

import com.garlero.rolly.chat.oldchat.data.ChatRepo
import com.garlero.rolly.chat.threads.data.ThreadsRepo
import com.garlero.rolly.common.ml.MlKitRepo
import com.garlero.rolly.history.data.HistoryProvider
import com.garlero.rolly.history.data.HistoryProviderImpl
import com.garlero.stableai.SDRepo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class HistoryModule {

    @Provides
    fun provideChatHistoryProvider(
        chatRepo: ChatRepo,
        sdRepo: SDRepo,
        mlRepo: MlKitRepo,
        threadsRepo: ThreadsRepo
    ): HistoryProvider {
        return HistoryProviderImpl(chatRepo, sdRepo, mlRepo, threadsRepo)
    }

}
