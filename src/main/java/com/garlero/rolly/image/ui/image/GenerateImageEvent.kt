/*
 * Lists every input the image screen's view model accepts, each carrying its new value; onEvent
 * matches on the type without an else branch, so a new subclass needs its own branch there.
 */
package com.garlero.rolly.image.ui.image

import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue

import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset

sealed class GenerateImageEvent {
    data class PromtChanged(val promt: TextFieldValue) : GenerateImageEvent()
    data class PresetChanged(val preset: ImagePreset) : GenerateImageEvent()
    data class RealisticChanged(val realistic: Boolean) : GenerateImageEvent()
    data class ImageModelChanged(val imageModel: ImageModelEntity) : GenerateImageEvent()
    data class AspectRatioChanged(val aspectRatio: Float) : GenerateImageEvent()
    data class ImageToImageUriChanged(val uri: Uri) : GenerateImageEvent()
    data class ImageToImageStrengthChanged(val strength: Float) : GenerateImageEvent()
    /**
     * Carries no data, and onEvent currently does nothing with it.
     */
    object GenerateImage: GenerateImageEvent()
}
