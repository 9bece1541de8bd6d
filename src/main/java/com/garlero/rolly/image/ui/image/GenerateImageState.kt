/*
 * Holds one immutable snapshot of the image-generation form: the prompt, the chosen preset and
 * model with their lists, the ratio choices and the image-to-image inputs. Screens read it and
 * report changes back, which leads to a new copy. The two getters are second names for the
 * selected model and the model list.
 */
package com.garlero.rolly.image.ui.image

import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.image.ui.image.config.DefImageRatioItem
import com.garlero.rolly.image.ui.image.config.RatioData

/**
 * What the text-to-image and image-to-image screens show and send.
 */
data class GenerateImageState(
    val promt: TextFieldValue,
    val selectedPreset: ImagePreset,
    val presets: List<ImagePreset>,
    val selectedModel: ImageModelEntity,
    val models: List<ImageModelEntity>,
    val ratioList: List<RatioData>,
    val aspectRatio: Float = DefImageRatioItem.ratio,
    val isEnabled: Boolean = true,
    val realistic: Boolean = false,
    val imageToImageUri: Uri? = null,
    val imageToImageStrength: Float = 0.35f,
) {
    /**
     * Both getters return the underlying fields themselves, so each pair of names always agrees.
     */
    val selectedImageModel: ImageModelEntity get() = selectedModel

    val imageModels: List<ImageModelEntity> get() = models

    /**
     * A request needs a prompt.
     */
    fun validateInputData(): Boolean = promt.text.isNotBlank()
}
