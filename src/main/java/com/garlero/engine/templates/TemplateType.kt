/*
 * Enumerates the four template kinds, serializable through kotlinx.serialization by constant name.
 */
package com.garlero.engine.templates

import kotlinx.serialization.Serializable

@Serializable
enum class TemplateType {
    GIF, FONTLY, SIDLY, COLLAGE
}
