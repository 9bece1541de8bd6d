/*
 * The kinds of request; OpenAiParamsProvider maps each one to a model name.
 */
package com.garlero.openai.network

enum class OpenAIModelType {
    TEXT_SIMPLE,
    TEXT_SMART,
    PHOTO,
}
