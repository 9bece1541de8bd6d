/*
 * Supplies the OpenAI endpoint by passing a fixed backend address through serverUrl on every read.
 * The injected OpenAiConfig goes to the base class.
 */
package com.garlero.rolly.di

import com.garlero.core.network.serverUrl
import com.garlero.rolly.remoteconfig.BaseRollyOpenAiParamsProvider
import com.garlero.stableai.OpenAiConfig

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RollyOpenAiParamsProvider @Inject constructor(openAiConfig: OpenAiConfig) :
    BaseRollyOpenAiParamsProvider(openAiConfig) {
    override val openAiUrl: String get() = serverUrl("https://backend.example/openai")
}
