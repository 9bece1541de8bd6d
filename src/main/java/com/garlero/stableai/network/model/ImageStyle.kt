package com.garlero.stableai.network.model

/**
 * Style presets, stored by name in the style column. Renaming a constant breaks existing rows.
 */
enum class ImageStyle {
    ENHANCE,
    ANIME,
    PHOTOGRAPHIC,
    DIGITAL_ART,
    COMIC_BOOK,
    FANTASY_ART,
    LINE_ART,
    ANALOG_FILM,
    NEON_PUNK,
    ISOMETRIC,
    LOW_POLY,
    ORIGAMI,
    MODELING_COMPOUND,
    CINEMATIC,
    THREE_D_MODEL,
    PIXEL_ART,
    TILE_TEXTURE
}
