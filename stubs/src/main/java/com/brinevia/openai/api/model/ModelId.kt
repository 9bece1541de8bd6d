// Stand-in: API shape of the public OpenAI Kotlin client library (see api/Ids.kt).
package com.brinevia.openai.api.model

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ModelId(val id: String)
