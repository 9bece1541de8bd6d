// Stand-in: the called part of the API of the public OpenAI Kotlin client library
// (served as com.aallam.openai:openai-client; this project imports it as com.brinevia.openai).
// Ids, roles and request/response shapes only; the HTTP work is in client/OpenAI.kt.
package com.brinevia.openai.api

import kotlinx.serialization.Serializable

/** Marks the Assistants (files/threads/messages/runs) API, as the library does. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class BetaOpenAI
