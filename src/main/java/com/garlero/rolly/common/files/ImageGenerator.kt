/*
 * Describes an image generation backend. Both generate calls return their results as lists of
 * strings. The ratio, model and preset lists default to empty, so an implementation need not
 * supply them.
 */
package com.garlero.rolly.common.files

import java.io.FileNotFoundException
import org.json.JSONException

interface ImageGenerator {
    suspend fun generateImageFromText(params: Text2ImageGenerationParams): List<String>

    /**
     * The annotation declares these exceptions for Java callers; Kotlin callers are not forced to
     * catch them.
     */
    @Throws(FileNotFoundException::class, JSONException::class)
    suspend fun generateImageFromImage(params: Image2ImageGenerationParams): List<String>

    fun getRatioList(): List<Float> = emptyList()

    fun getModels(): List<ImageModelEntity> = emptyList()

    /**
     * Presets are asked for per model, so a caller needs an ImageModelEntity, such as one from
     * getModels.
     */
    fun getPresets(model: ImageModelEntity): List<ImagePreset> = emptyList()
}
