package com.garlero.stableai

import kotlinx.coroutines.flow.Flow

/**
 * The combined AI config: the OpenAI model name and the daily image cap.
 */
interface AiConfig : SDAiConfig {
    fun getOpenAIModel(): Flow<String>
}
