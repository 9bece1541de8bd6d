/*
 * Translates text to English by sending one user chat message, a fixed instruction followed by the
 * input, to the model the wrapper names for the simple-text type. The first choice's content is
 * returned. Cancellation propagates, and any other exception yields null.
 */
package com.garlero.openai.text

import com.aallam.openai.api.chat.ChatCompletionRequest
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.core.Role
import com.aallam.openai.api.model.ModelId
import com.garlero.openai.network.OpenAIModelType
import com.garlero.openai.network.OpenAIWrapper
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

@Singleton
class TextTranslatorImpl @Inject constructor(
    private val openAIWrapper: OpenAIWrapper
) : TextTranslator {

    /**
     * Yields null when no choice or content comes back, or when a non-cancellation exception
     * occurs.
     */
    override suspend fun translateTextToEnglish(text: String): String? {
        return try {
            val model = ModelId(openAIWrapper.getOpenAiModel(OpenAIModelType.TEXT_SIMPLE))
            val chatCompletion = openAIWrapper.getOpenAI().chatCompletion(
                request = ChatCompletionRequest(
                    model = model,
                    messages = listOf(
                        ChatMessage(
                            role = Role.User,
                            content = getPrompt(text)
                        )
                    )
                )
            )
            chatCompletion.choices.firstOrNull()?.message?.content
        } catch (ex: CancellationException) {
            // Caught first because CancellationException is an Exception and the generic catch
            // below would otherwise swallow it, stopping coroutine cancellation from propagating.
            throw ex
        } catch (ex: Exception) {
            // Any other failure, including the model lookup, is printed and turned into null rather
            // than thrown.
            ex.printStackTrace()
            null
        }
    }

    /**
     * The input goes after a newline unchanged, so the model reads it as part of the instruction
     * text.
     */
    private fun getPrompt(input: String): String {
        return "Act as a translator. You are provided with a text and you need to translate it to English. Reply only with translated content, without any additional text, quotes or symbols. Text for translation is:\n" +
                input
    }
}
