/*
 * Reads remote configuration values through the inherited getLong and getString flows and exposes
 * them to app features. Free-usage counts are collected eagerly on an IO scope into StateFlows, so
 * the synchronous getters can return the latest value. The model name and image-generation limit
 * are returned as flows instead.
 */
package com.garlero.rolly.remoteconfig

import com.garlero.remoteconfig.GarleroRemoteConfig
import com.garlero.rolly.R
import com.garlero.stableai.AiConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Singleton
open class RemoteConfigImpl @Inject constructor() :
    GarleroRemoteConfig(), RemoteConfig,
    PremiumFeaturesRemoteConfig, AiConfig {

    /**
     * Scope for the eager collections below. Nothing in this class cancels it, so they run as long
     * as this singleton exists.
     */
    private val repoScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Holds 0 until getLong emits its first value, so textChatFreeUsage() returns 0 if it is
     * called right after construction.
     */
    private val textChatFreeUsage: StateFlow<Int> = getLong(TEXT_CHAT_FREE_USAGE)
        .map { it.toInt() }
        .stateIn(
            initialValue = 0,
            scope = repoScope,
            started = SharingStarted.Eagerly
        )

    private val imageChatFreeUsage: StateFlow<Int> = getLong(IMAGE_CHAT_FREE_USAGE)
        .map { it.toInt() }
        .stateIn(
            initialValue = 0,
            scope = repoScope,
            started = SharingStarted.Eagerly
        )

    private val allFeaturesFreeUsage: StateFlow<Int> = getLong(ALL_FEATURES_FREE_USAGE)
        .map { it.toInt() }
        .stateIn(
            initialValue = 0,
            scope = repoScope,
            started = SharingStarted.Eagerly
        )

    override fun getOpenAIModel(): Flow<String> =
        getString(OPEN_AI_MODEL)

    override fun minimumFetchIntervalInSeconds(): Long = 31200L

    override fun defaultsFile(): Int = R.xml.remote_config_defaults

    companion object {
        const val OPEN_AI_MODEL = "open_ai_model"
        const val TEXT_CHAT_FREE_USAGE = "text_chat_free_usage"
        const val IMAGE_CHAT_FREE_USAGE = "image_chat_free_usage"
        const val ALL_FEATURES_FREE_USAGE = "all_features_free_usage"
        const val MAX_AI_IMAGE_GENERATIONS_PER_DAY = "max_ai_image_generations_per_day"
    }

    override fun textChatFreeUsage(): Int = textChatFreeUsage.value

    override fun imageChatFreeUsage(): Int = imageChatFreeUsage.value

    /**
     * Unlike the usage counts, each call builds a new mapped flow rather than reading a cached
     * state.
     */
    override fun maxAiImageGenerationsPerDay(): Flow<Int> {
        return getLong(MAX_AI_IMAGE_GENERATIONS_PER_DAY).map { it.toInt() }
    }
}
