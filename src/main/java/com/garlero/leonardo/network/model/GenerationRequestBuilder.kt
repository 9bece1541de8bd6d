/*
 * Mutable, chainable builder that gathers image-generation settings and turns them into a
 * GenerationRequest through build(). Its setters keep the alchemy and photoReal flags consistent:
 * photoReal needs alchemy, turning alchemy off clears photoReal, and a preset style or image model
 * can switch either flag off. The photoReal and prompt-magic strengths exclude each other, because
 * setting one nulls the other. Call order matters, since each setter may overwrite flags that
 * earlier calls set.
 */
package com.garlero.leonardo.network.model

import com.garlero.leonardo.entity.ImageModel
import com.garlero.leonardo.entity.PresetStyle

class GenerationRequestBuilder {
    var height: Int? = 512
    var prompt: String = ""
    var width: Int? = 512
    var alchemy: Boolean = false
    var photoReal: Boolean = false
    var photoRealStrength: Double? = 0.5
    /**
     * Private, so a preset can only arrive through setPresetStyle, which runs its compatibility
     * checks.
     */
    private var presetStyle: PresetStyle? = null
    var num_images: Int = 1
    var imageModel: ImageModel? = null
    var initImageId: String? = null
    var initStrength: Float? = null
    var promptMagic: Boolean? = null
    var promptMagicStrength: Float? = null

    fun setPrompt(prompt: String): GenerationRequestBuilder {
        this.prompt = prompt
        return this
    }

    fun setPhotoRealStrength(photoRealStrength: Double): GenerationRequestBuilder {
        this.photoRealStrength = photoRealStrength
        // Clearing the prompt-magic strength means only the most recently set strength reaches the
        // request.
        this.promptMagicStrength = null
        return this
    }

    fun setHeight(height: Int): GenerationRequestBuilder {
        this.height = height
        return this
    }

    fun setWidth(width: Int): GenerationRequestBuilder {
        this.width = width
        return this
    }

    fun setAlchemy(alchemy: Boolean): GenerationRequestBuilder {
        this.alchemy = alchemy
        // PhotoReal cannot stay on without alchemy.
        if (!alchemy) {
            photoReal = false
        }
        return this
    }

    fun setPhotoReal(photoReal: Boolean): GenerationRequestBuilder {
        this.photoReal = photoReal
        if (photoReal) {
            alchemy = true
        }
        return this
    }

    fun setPresetStyle(presetStyle: PresetStyle): GenerationRequestBuilder {
        this.presetStyle = presetStyle
        // NONE skips the checks, so the current flags stay as they are. Example: with photoReal on
        // and a style that lacks photoReal support, photoReal turns off but alchemy stays on.
        if (presetStyle != PresetStyle.NONE) {
            if (photoReal && presetStyle.photoRealSupported.not())
                photoReal = false
            // Dropping alchemy also drops photoReal, which depends on it.
            if (alchemy && presetStyle.alchemySupported.not()) {
                alchemy = false
                photoReal = false
            }
        }
        return this
    }

    fun setNumImages(num_images: Int): GenerationRequestBuilder {
        this.num_images = num_images
        return this
    }

    fun setImageModel(imageModel: ImageModel): GenerationRequestBuilder {
        this.imageModel = imageModel
        // PhotoReal is sent as a flag (with alchemy) instead of a model id
        if (imageModel == ImageModel.PHOTOREAL) {
            this.imageModel = null
            photoReal = true
            alchemy = true
        } else {
            // Any other model clears photoReal but leaves alchemy untouched.
            photoReal = false
        }
        return this
    }

    fun setInitImageId(initImageId: String): GenerationRequestBuilder {
        this.initImageId = initImageId
        return this
    }

    fun setInitStrength(initStrength: Float): GenerationRequestBuilder {
        this.initStrength = initStrength
        return this
    }

    fun setPromptMagic(promptMagic: Boolean): GenerationRequestBuilder {
        this.promptMagic = promptMagic
        if (promptMagic) {
            // Goes through setPromptMagicStrength, so enabling prompt magic also nulls
            // photoRealStrength.
            setPromptMagicStrength(0.5f)
        }
        return this
    }

    fun setPromptMagicStrength(promptMagicStrength: Float): GenerationRequestBuilder {
        this.promptMagicStrength = promptMagicStrength
        this.photoRealStrength = null
        return this
    }

    /**
     * When photoReal is false, both photoReal and its strength are sent as null. modelId is null
     * after the PhotoReal model is chosen, and presetStyle is null if it was never set.
     */
    fun build(): GenerationRequest {
        return GenerationRequest(
            height = height,
            prompt = prompt,
            width = width,
            alchemy = alchemy,
            photoReal = if (photoReal) true else null,
            photoRealStrength = if (photoReal) photoRealStrength else null,
            presetStyle = presetStyle?.style,
            num_images = num_images,
            modelId = imageModel?.modelId,
            initImageId = initImageId,
            initStrength = initStrength,
            promptMagic = promptMagic,
            promptMagicStrength = promptMagicStrength
        )
    }
}
