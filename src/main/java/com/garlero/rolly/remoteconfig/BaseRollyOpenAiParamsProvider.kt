package com.garlero.rolly.remoteconfig

import com.garlero.openai.network.OpenAIModelType
import com.garlero.openai.network.OpenAiParamsProvider
import com.garlero.stableai.OpenAiConfig
import kotlinx.coroutines.flow.Flow

/**
 * Models come from remote config; the URL is the public OpenAI API unless a subclass points it
 * at a proxy.
 */
open class BaseRollyOpenAiParamsProvider(private val openAiConfig: OpenAiConfig) :
    OpenAiParamsProvider {

    override val openAiUrl: String get() = "https://api.openai.com/v1/"

    override fun model(type: OpenAIModelType): Flow<String> = when (type) {
        OpenAIModelType.TEXT_SIMPLE -> openAiConfig.openAISimpleTextModel
        OpenAIModelType.TEXT_SMART -> openAiConfig.openAiSmartTextModel
        OpenAIModelType.PHOTO -> openAiConfig.openAiPhotoModel
    }
}
