/*
 * Keeps the image screen's settings in one Compose state object and changes it only by copying in
 * new values. At construction it asks the injected generator for models and keeps only the
 * non-realistic ones. It selects the first of those models, loads that model's presets and maps
 * the generator's ratios through findClosest. Later changes arrive through onEvent. The realistic
 * toggle re-enters onEvent with ImageModelChanged, so presets are refreshed the same way as a
 * manual model change.
 */
package com.garlero.rolly.image.ui.image

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel

import com.garlero.resources.R
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.image.ui.image.config.findClosest
import com.garlero.rolly.image.ui.image.config.getRatioList

import javax.inject.Inject

class AiImageScreenVM @Inject constructor(
    private val imageGenerator: ImageGenerator
) : ViewModel() {
    /**
     * Starts with placeholder preset and model and empty lists; init replaces them before
     * construction finishes.
     */
    val textToImageState: MutableState<GenerateImageState> = mutableStateOf(
        GenerateImageState(
            promt = TextFieldValue(""),
            selectedPreset = ImagePreset("1", "2", R.drawable.ic_arrow_right),
            presets = listOf(),
            selectedModel = ImageModelEntity("1", "2", R.drawable.ic_arrow_right),
            models = listOf(),
            ratioList = getRatioList()
        )
    )

    init {
        val models = imageGenerator.getModels()

        // The state's models list stays this non-realistic subset, even after RealisticChanged
        // selects a realistic model, since no branch replaces it.
        val notRealisticModels = models.filter { !it.realistic }

        val selectedModel = notRealisticModels.firstOrNull() ?: ImageModelEntity("1", "1", R.drawable.ic_arrow_right)

        val presets = imageGenerator.getPresets(selectedModel)

        val selectedPreset = presets.firstOrNull() ?: ImagePreset("1", "1", R.drawable.ic_arrow_right)

        // If mapping yields nothing, the default getRatioList() is kept instead.
        val ratioList = imageGenerator.getRatioList().map { it.findClosest() }

        textToImageState.value = textToImageState.value.copy(
            selectedPreset = selectedPreset,
            presets = presets,
            selectedModel = selectedModel,
            models = notRealisticModels,
            ratioList = ratioList.ifEmpty { getRatioList() }
        )
    }


    fun onPromptChange(promt: TextFieldValue) = onEvent(GenerateImageEvent.PromtChanged(promt))

    fun onEvent(event: GenerateImageEvent) {
        when (event) {
            is GenerateImageEvent.PromtChanged -> {
                textToImageState.value = textToImageState.value.copy(promt = event.promt)
            }

            is GenerateImageEvent.PresetChanged -> {
                textToImageState.value =
                    textToImageState.value.copy(selectedPreset = event.preset)
            }

            is GenerateImageEvent.ImageModelChanged -> {
                val presets = imageGenerator.getPresets(event.imageModel)
                // Keeps the current preset when the new model's list holds an equal one, so
                // switching models doesn't reset a still-valid choice.
                val selectPreset = if (presets.contains(textToImageState.value.selectedPreset)) {
                    textToImageState.value.selectedPreset
                } else {
                    // An empty preset list falls back to a placeholder preset, as in init.
                    presets.firstOrNull() ?: ImagePreset("1", "1", R.drawable.ic_arrow_right)
                }
                textToImageState.value =
                    textToImageState.value.copy(
                        selectedPreset = selectPreset,
                        presets = presets,
                        selectedModel = event.imageModel,
                    )
            }

            is GenerateImageEvent.AspectRatioChanged ->
                textToImageState.value = textToImageState.value.copy(aspectRatio = event.aspectRatio)

            is GenerateImageEvent.RealisticChanged -> {
                // Written before the model switch, so the nested ImageModelChanged copies from a
                // state that already has the new flag; isEnabled is always the inverse of
                // realistic.
                textToImageState.value =
                    textToImageState.value.copy(isEnabled = !event.realistic,
                        realistic = event.realistic)

                // When no model matches the flag, only the flags change and the selected model and
                // presets stay as they were.
                if (event.realistic) {
                    val model = imageGenerator.getModels().firstOrNull { it.realistic }
                    if (model != null) {
                        onEvent(GenerateImageEvent.ImageModelChanged(model))
                    }
                } else {
                    val model = imageGenerator.getModels().firstOrNull { !it.realistic }
                    if (model != null) {
                        onEvent(GenerateImageEvent.ImageModelChanged(model))
                    }
                }
            }

            is GenerateImageEvent.ImageToImageUriChanged ->
                textToImageState.value = textToImageState.value.copy(imageToImageUri = event.uri)

            is GenerateImageEvent.ImageToImageStrengthChanged ->
                textToImageState.value = textToImageState.value.copy(imageToImageStrength = event.strength)

            is GenerateImageEvent.GenerateImage -> {

            }
        }
    }
}
