package com.garlero.openai.network

import com.aallam.openai.client.OpenAI
import com.aallam.openai.client.OpenAIConfig
import com.aallam.openai.client.OpenAIHost
import com.garlero.rolly.common.data.RollyTokenManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Hands out an OpenAI client for the proxy, authorised with the device's Rolly token, and the
 * model name for each kind of request.
 */
@Singleton
class OpenAIWrapper @Inject constructor(
    private val rollyTokenManager: RollyTokenManager,
    private val openAiParamsProvider: OpenAiParamsProvider,
) {
    private var openAI: OpenAI? = null
    private var openAIToken: String? = null

    /**
     * The client for the current token; a new one is built when the token changes.
     * Throws CantGetRollyTokenException when there is no token.
     */
    suspend fun getOpenAI(): OpenAI {
        val token = rollyTokenManager.getToken()
        openAI?.takeIf { token == openAIToken }?.let { return it }
        return OpenAI(
            OpenAIConfig(
                token = token,
                host = OpenAIHost(baseUrl = openAiParamsProvider.openAiUrl.trimEnd('/') + "/"),
            )
        ).also {
            openAI = it
            openAIToken = token
        }
    }

    suspend fun getOpenAiModel(type: OpenAIModelType): String =
        openAiParamsProvider.model(type).first()
}
