/*
 * Turns a text prompt, or a prompt plus a source image, into a list of generated image URLs
 * through LeonardoApi, and lists the models and preset styles that callers can pick. Both
 * generation paths pick a model and a style by enum name, size the output with normalizeSize,
 * build a GenerationRequest and pass it to generateImage, which submits it and polls until the job
 * ends. The image path first asks for an upload slot, then posts the file with the slot's form
 * fields, and only then refers to the slot's id. Each call fetches one token and uses it for all
 * of its requests.
 */
package com.garlero.leonardo.data

import android.graphics.BitmapFactory
import android.util.Log
import com.garlero.leonardo.entity.ImageModel
import com.garlero.leonardo.entity.PresetStyle
import com.garlero.leonardo.network.LeonardoApi
import com.garlero.leonardo.network.model.GenerationRequest
import com.garlero.leonardo.network.model.GenerationRequestBuilder
import com.garlero.leonardo.network.model.InitImageRequest
import com.garlero.rolly.common.data.RollyTokenManager
import com.garlero.rolly.common.files.Image2ImageGenerationParams
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.common.files.Text2ImageGenerationParams
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

@Singleton
class LeonardoImageGenerator @Inject constructor(
    val leonardoApi: LeonardoApi,
    private val rollyTokenManager: RollyTokenManager
) : ImageGenerator {

    companion object {
        private const val TAG = "LeonardoImageGenerator"

        /**
         * The longer side starts at MAX_IMAGE_SIZE, and normalizeSize raises it in steps of 8
         * until the shorter side reaches MIN_IMAGE_SIZE.
         */
        private const val MAX_IMAGE_SIZE = 768f
        private const val MIN_IMAGE_SIZE = 512f

    }

    override fun getRatioList(): List<Float> = super.getRatioList()

    override suspend fun generateImageFromText(params: Text2ImageGenerationParams): List<String> {
        Log.d(TAG, "generateImageFromText: ${params.promt}")
        // Only the requested aspect ratio shapes the size here; for example, 0.75 gives 576x768.
        val (width, height) = normalizeSize(
            Pair(MAX_IMAGE_SIZE, MAX_IMAGE_SIZE),
            params.aspectRatio,
            MAX_IMAGE_SIZE
        )

        // Ids are matched against enum names, the same strings that getModels and getPresets hand
        // out. A null or unknown id falls back to VISION_XL or CINEMATIC.
        val requestBuilder =
            GenerationRequestBuilder().setAlchemy(true)
                .setImageModel(params.imageModelId?.let { ImageModel.entries.firstOrNull { model -> model.name == it} } ?: ImageModel.VISION_XL)
                .setPresetStyle(params.imagePresetId?.let { PresetStyle.entries.firstOrNull{ style -> style.name == it } } ?: PresetStyle.CINEMATIC)
                .setPrompt(params.promt)
                .setWidth(width).setHeight(height).setNumImages(params.numberOfImages)

        val request = requestBuilder.build()
        Log.d(TAG, "generateImageFromText: REQUEST IS: $request")
        return generateImage(request)
    }

    /**
     * Returns an empty list when no generation id comes back or the job reports FAILED. Otherwise
     * it returns the URLs of the generated images in the order the API lists them.
     */
    private suspend fun generateImage(request: GenerationRequest): List<String> {
        val token = rollyTokenManager.getToken()
        val result = leonardoApi.generateImage(token, request)
        Log.d(TAG, "generateImageFromText: $result")

        val generationId = result.sdGenerationJob?.generationId ?: ""
        if (generationId.isNotEmpty()) {
            var generationResult = leonardoApi.getResult(token, generationId)
            // Polls every 3000 ms until the status is COMPLETE; a FAILED status ends the wait
            // with an empty list.
            if (generationResult.generationResult.status != "COMPLETE") {
                // FAILED is checked only at the top of the loop, so a failure seen after a refetch
                // ends the wait only after one more 3000 ms delay.
                delay(3000)
                while (true) {
                    Log.d(TAG, "generateImageFromText: ${generationResult.generationResult.status} waiting for complete...")
                    if (generationResult.generationResult.status == "FAILED") return emptyList()
                    generationResult = leonardoApi.getResult(token, generationId)
                    if (generationResult.generationResult.status == "COMPLETE") break
                    delay(3000)
                }
            }
            Log.d(TAG, "generateImageFromText: ${generationResult.generationResult.status} complete")
            return generationResult.generationResult.generatedImages.map { it.url }
        }
        return emptyList()
    }

    /**
     * Truncates the fraction, then drops the remainder modulo 8: 436.5 becomes 436 and then 432.
     */
    private fun multiplierEight(value: Float): Float {
        val valueInt = value.toInt()
        return (valueInt - valueInt % 8).toFloat()
    }

    override suspend fun generateImageFromImage(params: Image2ImageGenerationParams): List<String> {
        val token = rollyTokenManager.getToken()
        // Only the header is read, so the source's width and height set the output ratio without
        // loading the bitmap.
        val dimensions = getImageDimensions(params.sourceImageFile)
        Log.d(TAG, "generateImageFromImage: ${params.promt}, ${params.sourceImageFile}, ${params.imageModelId}, ${params.imagePresetId}")
        Log.d(TAG, "generateImageFromImage: DIMENSIONS = $dimensions")
        // Asks for a png upload slot. Without a slot or an upload URL, the method returns an empty
        // list before uploading.
        val initImageRes = leonardoApi.initImage(token, InitImageRequest("png"))
        val uploadInitImage = initImageRes.uploadInitImage ?: return emptyList()
        // fields is a JSON string of form fields. A null string becomes an empty object, and
        // optString turns each absent key into an empty value.
        val fields = uploadInitImage.fields ?: "{}"
        val json = JSONObject(fields)
        Log.d(TAG, "generateImageFromImage: UPLOAD INIT res = $initImageRes")

        val url = uploadInitImage.url ?: return emptyList()
        val multipartImage = params.sourceImageFile.toMultiPartImage("file")
        // The file part comes after the policy and signature fields, because S3-style POST uploads
        // ignore fields that follow the file.
        val multiPartBody = MultipartBody.Builder()
            .addFormDataPart("key", json.optString("key"))
            .addFormDataPart("bucket", json.optString("bucket"))
            .addFormDataPart("Content-Type", json.optString("Content-Type"))
            .addFormDataPart("X-Amz-Algorithm", json.optString("X-Amz-Algorithm"))
            .addFormDataPart("X-Amz-Credential", json.optString("X-Amz-Credential"))
            .addFormDataPart("X-Amz-Date", json.optString("X-Amz-Date"))
            .addFormDataPart("Policy", json.optString("Policy"))
            .addFormDataPart("X-Amz-Signature", json.optString("X-Amz-Signature"))
            .addFormDataPart(
                "X-Amz-Security-Token",
                json.optString("X-Amz-Security-Token")
            )
            .addPart(multipartImage)
            .build()

        val uploadRes = leonardoApi.uploadImage(url, multiPartBody)
        if (uploadRes.isSuccessful) {
            // The ratio is the source's width over its height. A 1200x800 image gives 1.5, so the
            // height becomes 512 and the width 768.
            val (width, height) = normalizeSize(
                Pair(dimensions.first.toFloat(), dimensions.second.toFloat()),
                dimensions.first.toFloat() / dimensions.second, MAX_IMAGE_SIZE
            )
            // Built only after a successful upload. The request points at the uploaded file
            // through the slot's id and sets how strongly that image steers the result.
            val requestBuilder =
                GenerationRequestBuilder().setAlchemy(true)
                    .setImageModel(params.imageModelId?.let { ImageModel.entries.firstOrNull { model -> model.name == it} } ?: ImageModel.VISION_XL)
                    .setPresetStyle(params.imagePresetId?.let { PresetStyle.entries.firstOrNull{ style -> style.name == it } } ?: PresetStyle.CINEMATIC)
                    .setPrompt(params.promt)
                    .setInitImageId(initImageRes.uploadInitImage?.id ?: "")
                    .setWidth(width).setHeight(height).setInitStrength(params.imageStrength)

            val request = requestBuilder.build()
            Log.d(TAG, "generateImageFromImage: REQUEST IS: $request")
            val result = generateImage(request)
            Log.d(TAG, "generateImageFromImage: RESULT = $result")
            return result

        } else {
            // A failed upload is only logged, and the caller gets an empty list, as on the other
            // failure paths.
            Log.d(
                TAG,
                "generateImageFromImage: UPLOAD res = $uploadRes"
            )
        }
        return emptyList()
    }

    /**
     * Each entry's id is the enum name, which the generate methods and getPresets match back to
     * the enum. Only PHOTOREAL is flagged realistic.
     */
    override fun getModels(): List<ImageModelEntity> = ImageModel.entries.map { model ->
        ImageModelEntity(
            title = model.title,
            id = model.name,
            iconResId = model.iconResId,
            realistic = model == ImageModel.PHOTOREAL,
        )
    }

    /**
     * PHOTOREAL gets only the styles with photoRealSupported. Any other id, including one that
     * matches no model, gets every style, with the enum name as both title and id.
     */
    override fun getPresets(model: ImageModelEntity): List<ImagePreset> {
        val imageModel = ImageModel.entries.firstOrNull { it.name == model.id }

        val imagePresets = if (imageModel == ImageModel.PHOTOREAL) {

            PresetStyle.entries.filter { it.photoRealSupported }.map { style ->
                ImagePreset(
                    title = style.name,
                    id = style.name,
                    iconResId = style.iconResId,
                )
            }
        } else {
            PresetStyle.entries.map { style ->
                ImagePreset(
                    title = style.name,
                    id = style.name,
                    iconResId = style.iconResId,
                )
            }
        }
        return imagePresets
    }

    // Формируем multipart-часть с PNG-изображением
    fun File.toMultiPartImage(key: String): MultipartBody.Part {
        // The part has no filename and is always typed image/png, which matches the png slot
        // requested in generateImageFromImage.
        val imageRequestBody = asRequestBody("image/png".toMediaType())
        return MultipartBody.Part.createFormData(key, null,imageRequestBody)
    }

    /**
     * Wraps each value as a text/plain body under the same key.
     */
    fun Map<String, String>.toMultiPart(): Map<String, RequestBody> {
        val result = mutableMapOf<String, RequestBody>()
        forEach { (key, value) ->
            result[key] = value.toPart()
        }
        return result
    }

    fun String.toPart() = toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * Copies every top-level key, reading each value through getString.
     */
    fun JSONObject.toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()

        val keys: Iterator<String> = keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = getString(key)
        }

        return map
    }

    fun getImageDimensions(file: File): Pair<Int, Int> {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true // Только парсим размеры без декодирования изображения

        BitmapFactory.decodeFile(file.path, options)

        val width = options.outWidth
        val height = options.outHeight

        return Pair(width, height)
    }

    @Suppress("SameParameterValue")
    private fun normalizeSize(size: Pair<Float, Float>, aspectRatio: Float, maxSize: Float = MAX_IMAGE_SIZE): Pair<Int, Int> {
        val (w, h) = if (aspectRatio > 1) {
            // Wide images keep the long side at maxSize and round the short side down to a
            // multiple of 8. Tall and square images do the same with the sides swapped.
            Pair(maxSize, multiplierEight(maxSize / aspectRatio))
        } else {
            Pair(multiplierEight(maxSize * aspectRatio), maxSize)
        }
        if (w < MIN_IMAGE_SIZE || h < MIN_IMAGE_SIZE) {
            return normalizeSize(size, aspectRatio, maxSize + 8f)
        }
        return Pair(w.toInt(), h.toInt())
    }

}
