/*
 * Stored layout descriptor: a type tag plus an optional type-specific data string.
 */
package com.garlero.engine.scene.collage

import com.google.gson.annotations.SerializedName

data class CollageLayoutSerializable(
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: String? = null
)
