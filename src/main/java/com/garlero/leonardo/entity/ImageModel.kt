/*
 * Lists the generation models the app offers, each with the ID string sent to the server, a
 * display title and an icon drawable.
 */
package com.garlero.leonardo.entity

import androidx.annotation.DrawableRes
import com.garlero.leonardo.R

/**
 * Only modelId reaches the server; title and iconResId are for the UI. Callers that list the
 * models get them in the declaration order below.
 */
enum class ImageModel(val modelId: String, val title: String, @DrawableRes val iconResId: Int ) {
    /**
     * Uses the same icon as DIFFUSION_XL.
     */
    LIGHTNING_XL("b24e16ff-06e3-43eb-8d33-4416c2d75876", "Lightning XL", R.drawable.ic_model_diffusion_xl),
    DIFFUSION_XL("1e60896f-3c26-4296-8ecc-53e2afecc132", "Diffusion XL", R.drawable.ic_model_diffusion_xl),
    VISION_XL("5c232a9e-9061-4777-980a-ddc8e65647c6", "Vision XL", R.drawable.ic_model_vision_xl),
    KINO_XL("5c232a9e-9061-4777-980a-ddc8e65647c6", "Kino XL", R.drawable.ic_model_kino_xl),
    SDXL_1_0("16e7060a-803e-4df3-97ee-edcfa5dc9cc8", "SDXL 1.0", R.drawable.ic_model_sdxl_1_0),
    PHOTOREAL("b75a5b32-ca22-4b1d-bb0a-883c26783c71", "PhotoReal", R.drawable.ic_model_photoreal),
    ANIMATION_STYLE("d69c8273-6b17-4a30-a13e-d6637ae1c644", "3D Animation Style", R.drawable.ic_model_d_animation_style),
    ABSOLUTE_REALITY_V1_6("e316348f-7773-490e-adcd-46757c738eb7", "Absolute Reality v1.6", R.drawable.ic_model_absolute_reality_v1_6),
    ANIME_PASTEL_DREAM("1aa0f478-51be-4efd-94e8-76bfc8f533af", "Anime Pastel Dream", R.drawable.ic_model_anime_pastel_dream),
    RPG_V5("f1929ea3-b169-4c18-a16c-5d58b4292c69", "RPG v5", R.drawable.ic_model_rpg_v5),
    PIXEL_ART("e5a291b6-3990-495a-b1fa-7bd1864510a6", "Pixel Art", R.drawable.ic_model_pixel_art),
    CUTE_CHARACTERS("50c4f43b-f086-4838-bcac-820406244cec", "Cute Characters", R.drawable.ic_model_cute_characters),
    SPIRIT_CREATURES("5fdadebb-17ae-472c-bf76-877e657f97de", "Spirit Creatures", R.drawable.ic_model_spirit_creatures)
}
