/*
 * Implements ImageGenerator with the OpenAI client obtained from OpenAIWrapper. Text prompts go to
 * dall-e-3 at the size whose aspect ratio is nearest the requested one. Edits send the source
 * image and mask files at a fixed 1024x1024. Each call requests one image and returns a
 * one-element list holding its URL.
 */
package com.garlero.openai.image

import com.aallam.openai.api.file.FileSource
import com.aallam.openai.api.image.ImageCreation
import com.aallam.openai.api.image.ImageEdit
import com.aallam.openai.api.image.ImageSize
import com.aallam.openai.api.model.ModelId
import com.garlero.openai.network.OpenAIWrapper
import com.garlero.rolly.common.files.Image2ImageGenerationParams
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.Text2ImageGenerationParams

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.abs

import okio.source

@Singleton
class DallEImageGenerator @Inject constructor(
    private val openAIWrapper: OpenAIWrapper
) : ImageGenerator {

    override suspend fun generateImageFromText(params: Text2ImageGenerationParams): List<String> {
        val images = openAIWrapper.getOpenAI().imageURL(
            ImageCreation(
                prompt = params.promt,
                n = 1,
                size = DalleImageSize.findClosest(params.aspectRatio).size,
                model = ModelId("dall-e-3")
            )
        )
        // An empty response still yields listOf(""), so callers get a blank URL rather than an
        // empty list.
        return listOf(images.firstOrNull()?.url ?: "")
    }

    override suspend fun generateImageFromImage(params: Image2ImageGenerationParams): List<String> {
        val images = openAIWrapper.getOpenAI().imageURL(
            ImageEdit(
                image = FileSource(
                    name = params.sourceImageFile.name,
                    source = params.sourceImageFile.source()
                ),
                mask = FileSource(
                    name = params.maskFile.name,
                    source = params.maskFile.source()
                ),
                prompt = params.promt,
                n = 1,
                size = ImageSize.is1024x1024
            )
        )
        // Same one-element rule as text generation: a missing result becomes an empty string.
        return listOf(images.firstOrNull()?.url ?: "")
    }

    override fun getRatioList(): List<Float> {
        // These match the DalleImageSize aspect values, so any ratio taken from this list selects
        // its size exactly.
        return listOf(1f, 1.75f, 0.5714286f)
    }

    enum class DalleImageSize(val aspectValue: Float, val size: ImageSize) {
        is1024x1024(1f, ImageSize("1024x1024")),
        is1792x1024(1.75f, ImageSize("1792x1024")),
        /**
         * Aspect is width over height, so 1024/1792 ≈ 0.5714286 and 1792/1024 = 1.75.
         */
        is1024x1792(0.5714286f, ImageSize("1024x1792"));

        companion object {
            /**
             * Returns the entry with the smallest absolute ratio difference. For example, 1.5 is
             * 0.5 from 1f and 0.25 from 1.75f, so it picks 1792x1024. On a tie, minByOrNull keeps
             * the earlier entry.
             */
            fun findClosest(aspectRatio: Float): DalleImageSize {
                return DalleImageSize.entries.minByOrNull {
                    abs(it.aspectValue - aspectRatio)
                } ?: is1024x1024
            }
        }
    }
}
