/*
 * Enumerates the preset styles, each with the style string sent upstream, flags for use with
 * PhotoReal and with Alchemy, and an icon drawable.
 */
package com.garlero.leonardo.entity

import androidx.annotation.DrawableRes
import com.garlero.leonardo.R

/**
 * Both flags default to false, but every entry passes all four arguments, so the defaults never
 * apply. In every entry, style matches the constant's name.
 */
enum class  PresetStyle (
    val style: String,
    val photoRealSupported: Boolean = false,
    val alchemySupported: Boolean = false,
    @DrawableRes val iconResId: Int
) {
    /**
     * Only CINEMATIC, CREATIVE, VIBRANT and NONE set photoRealSupported to true. LEONARDO is the
     * only entry with alchemySupported set to false.
     */
    DYNAMIC("DYNAMIC", false, true, R.drawable.image_style_digital_art),
    CINEMATIC("CINEMATIC", true, true, R.drawable.image_style_cinematic),
    CREATIVE("CREATIVE", true, true, R.drawable.image_style_creative),
    VIBRANT("VIBRANT", true, true, R.drawable.image_style_vibrant),
    LEONARDO("LEONARDO", false, false, R.drawable.image_style_leonardo),
    ANIME("ANIME", false, true, R.drawable.image_style_anime),
    ENVIRONMENT("ENVIRONMENT", false, true, R.drawable.image_style_environment),
    GENERAL("GENERAL", false, true, R.drawable.image_style_general),
    ILLUSTRATION("ILLUSTRATION", false, true, R.drawable.image_style_illustration),
    PHOTOGRAPHY("PHOTOGRAPHY", false, true, R.drawable.image_style_photography),
    RAYTRACED("RAYTRACED", false, true, R.drawable.image_style_raytraced),
    RENDER_3D("RENDER_3D", false, true, R.drawable.image_style_raytraced_1),
    SKETCH_BW("SKETCH_BW", false, true, R.drawable.image_style_sketch_bw),
    SKETCH_COLOR("SKETCH_COLOR", false, true, R.drawable.image_style_sketch_color),
    NONE("NONE", true, true, R.drawable.image_style_none)
}
