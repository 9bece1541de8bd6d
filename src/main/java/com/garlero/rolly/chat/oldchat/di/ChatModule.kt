package com.garlero.rolly.chat.oldchat.di

import com.garlero.openai.text.TextTranslator
import com.garlero.openai.text.TextTranslatorImpl
import dagger.Module
import dagger.Provides

@Module
class ChatModule {
    @Provides
    fun provideTextTranslator(textTranslator: TextTranslatorImpl): TextTranslator = textTranslator
}
