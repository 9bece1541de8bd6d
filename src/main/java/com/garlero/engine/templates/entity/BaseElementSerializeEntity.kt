/*
 * Describes one element for kotlinx serialization; the Android Matrix field needs MatrixSerializer
 * because Matrix is not itself serializable.
 */
package com.garlero.engine.templates.entity

import android.graphics.Matrix
import com.garlero.engine.serializers.MatrixSerializer
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to an identity Matrix, opacity 1f and zeros.
 */
@Serializable
data class BaseElementSerializeEntity(
    val id: String,
    val layoutParams: LayoutParamsSerializeEntity,
    @Serializable(with = MatrixSerializer::class)
    val transofrmationMatrix: Matrix = Matrix(),
    val opacity: Float = 1f,
    val width: Float = 0f,
    val height: Float = 0f,
    val cX: Float = 0f,
    val cY: Float = 0f,
)
