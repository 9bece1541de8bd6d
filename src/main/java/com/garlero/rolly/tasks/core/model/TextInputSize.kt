/*
 * Serializable enum offering two sizes, SMALL and LARGE, for text input.
 */
package com.garlero.rolly.tasks.core.model

import kotlinx.serialization.Serializable

@Serializable
enum class TextInputSize {
    SMALL, LARGE
}
