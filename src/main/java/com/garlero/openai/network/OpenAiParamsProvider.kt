package com.garlero.openai.network

import kotlinx.coroutines.flow.Flow

/**
 * Where the OpenAI-compatible API is and which model serves each kind of request.
 */
interface OpenAiParamsProvider {
    val openAiUrl: String

    fun model(type: OpenAIModelType): Flow<String>
}
