/*
 * Binds TextTranslator to TextTranslatorImpl in the app-wide Hilt component, so anything that
 * injects the interface receives the implementation Hilt builds.
 */
package com.garlero.rolly.chat.oldchat.di

import com.garlero.openai.text.TextTranslator
import com.garlero.openai.text.TextTranslatorImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ChatModule {
    @Provides
    fun provideTextTranslator(textTranslator: TextTranslatorImpl): TextTranslator = textTranslator
}
