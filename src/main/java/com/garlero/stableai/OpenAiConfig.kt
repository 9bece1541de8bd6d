/*
 * Exposes three string settings as flows, so collectors receive updated values over time.
 */
package com.garlero.stableai

import kotlinx.coroutines.flow.Flow

interface OpenAiConfig {

    val openAISimpleTextModel: Flow<String>

    val openAiSmartTextModel: Flow<String>

    val openAiPhotoModel: Flow<String>
}
