package com.garlero.rolly.remoteconfig

import com.garlero.stableai.OpenAiConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * The remote config the app runs with: RemoteConfigImpl plus the three OpenAI model names.
 * The simple text model is the one under OPEN_AI_MODEL.
 */
@Singleton
class RemoteConfigImplOpen @Inject constructor() : RemoteConfigImpl(), OpenAiConfig {

    override val openAISimpleTextModel: Flow<String> = getOpenAIModel()

    override val openAiSmartTextModel: Flow<String> = getString(OPEN_AI_SMART_TEXT_MODEL)

    override val openAiPhotoModel: Flow<String> = getString(OPEN_AI_PHOTO_MODEL)

    companion object {
        const val OPEN_AI_SMART_TEXT_MODEL = "open_ai_smart_text_model"
        const val OPEN_AI_PHOTO_MODEL = "open_ai_photo_model"
    }
}
