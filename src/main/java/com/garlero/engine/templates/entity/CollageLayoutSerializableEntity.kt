/*
 * Pairs a collage layout type string with optional data that defaults to null.
 */
package com.garlero.engine.templates.entity

import kotlinx.serialization.Serializable

@Serializable
data class CollageLayoutSerializableEntity(val type: String, val data: String? = null)
