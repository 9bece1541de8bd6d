/*
 * Holds the crop ratio choices, each with a value, an icon and a label. Values -1f and -2f mark
 * Original and Free, and the rest are width/height, such as 9/16f = 0.5625.
 */
package com.garlero.imagecrop

object CropRatioPanel {
    val items = arrayListOf(
        CropItemWrapper(-1f, R.drawable.ic_crop_original, "Original"),
        CropItemWrapper(-2f, R.drawable.ic_crop_free, "Free"),

        CropItemWrapper(1f / 1f, R.drawable.ic_crop_post, "1:1"),
        CropItemWrapper(4 / 3f, R.drawable.ic_crop_fb, "4:3"),
        CropItemWrapper(4 / 5f, R.drawable.ic_crop_story, "4:5"),
        CropItemWrapper(9 / 16f, R.drawable.ic_crop_storylong, "9:16"),
    )
    /**
     * Index 1 must stay Free. findByRatio uses it as its fallback.
     */
    val Free = items[1]

    /**
     * Uses exact float equality, so 0.75f returns Free even though it is close to the listed
     * ratios.
     */
    fun findByRatio(aspectRatio: Float): CropItemWrapper =
        items.firstOrNull { it.aspectRatio == aspectRatio } ?: Free
}
