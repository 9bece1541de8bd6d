package com.garlero.runware

import android.graphics.BitmapFactory
import android.util.Base64
import com.garlero.resources.R
import com.garlero.rolly.common.files.Image2ImageGenerationParams
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.common.files.Text2ImageGenerationParams
import com.garlero.runware.model.GenerationRequest
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt

@Singleton
class RunWareImageGenerator @Inject constructor(
    private val runWareApi: RunWareApi,
    private val tokenManager: RunWareTokenManager
) : ImageGenerator {

    override suspend fun generateImageFromText(params: Text2ImageGenerationParams): List<String> {
        val (width, height) = sizeFor(params.aspectRatio)
        return generate(
            GenerationRequest(
                taskUUID = UUID.randomUUID().toString(),
                positivePrompt = withPreset(params.promt, params.imagePresetId),
                model = modelId(params.imageModelId),
                width = width,
                height = height,
                numberResults = params.numberOfImages
            )
        )
    }

    override suspend fun generateImageFromImage(params: Image2ImageGenerationParams): List<String> {
        val bytes = params.sourceImageFile.readBytes()
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        val ratio = if (options.outWidth > 0 && options.outHeight > 0) {
            options.outWidth.toFloat() / options.outHeight
        } else 1f
        val (width, height) = sizeFor(ratio)
        return generate(
            GenerationRequest(
                taskUUID = UUID.randomUUID().toString(),
                positivePrompt = withPreset(params.promt, params.imagePresetId),
                model = modelId(params.imageModelId),
                width = width,
                height = height,
                seedImage = "data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP),
                strength = params.imageStrength
            )
        )
    }

    private suspend fun generate(request: GenerationRequest): List<String> =
        runWareApi.generateImage(tokenManager.getAuthorization(), listOf(request))
            .data
            .filter { it.taskUUID == request.taskUUID && !it.NSFWContent }
            .map { it.imageURL }

    override fun getRatioList(): List<Float> = listOf(9f / 16, 3f / 4, 1f, 16f / 9)

    override fun getModels(): List<ImageModelEntity> = MODELS

    /**
     * The service has no style presets: each preset adds its style to the prompt, for every model.
     */
    override fun getPresets(model: ImageModelEntity): List<ImagePreset> = PRESETS

    private fun modelId(id: String?): String =
        MODELS.firstOrNull { it.id == id }?.id ?: MODELS.first().id

    private fun withPreset(prompt: String, presetId: String?): String {
        val preset = PRESETS.firstOrNull { it.id == presetId } ?: return prompt
        return if (preset.id == NO_STYLE) prompt else "$prompt, ${preset.title.lowercase()} style"
    }

    companion object {
        private const val MAX_SIDE = 1024f
        private const val STEP = 64
        private const val NO_STYLE = "none"

        /**
         * Width and height are multiples of 64 with the longer side at 1024.
         */
        fun sizeFor(aspectRatio: Float): Pair<Int, Int> {
            val ratio = if (aspectRatio > 0f) aspectRatio else 1f
            val (w, h) = if (ratio >= 1f) MAX_SIDE to MAX_SIDE / ratio else MAX_SIDE * ratio to MAX_SIDE
            fun snap(v: Float) = ((v / STEP).roundToInt() * STEP).coerceIn(STEP * 2, MAX_SIDE.toInt())
            return snap(w) to snap(h)
        }

        private val MODELS = listOf(
            ImageModelEntity("FLUX.1 schnell", "runware:100@1", R.drawable.img_image_style_digital_art),
            ImageModelEntity("DreamShaper", "civitai:4384@128713", R.drawable.img_image_style_fantasy_art),
            ImageModelEntity("Juggernaut XL", "civitai:133005@782002", R.drawable.img_image_style_photographic, realistic = true),
            ImageModelEntity("Realistic Vision", "civitai:4201@130072", R.drawable.img_image_style_analog_film, realistic = true),
        )

        private val PRESETS = listOf(
            ImagePreset("None", NO_STYLE, R.drawable.img_image_style_enchance),
            ImagePreset("Cinematic", "cinematic", R.drawable.img_image_style_cinematic),
            ImagePreset("Anime", "anime", R.drawable.img_image_style_anime),
            ImagePreset("Photographic", "photographic", R.drawable.img_image_style_photographic),
            ImagePreset("Digital art", "digital_art", R.drawable.img_image_style_digital_art),
            ImagePreset("Comic book", "comic_book", R.drawable.img_image_style_comic_book),
            ImagePreset("Neon punk", "neon_punk", R.drawable.img_image_style_neon_punk),
            ImagePreset("Pixel art", "pixel_art", R.drawable.img_image_style_pixel_art),
        )
    }
}
