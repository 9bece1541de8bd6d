/*
 * Lists the editor aspect ratios. Each pairs a label, a drawable icon and an output resolution.
 */
package com.ixnerex.commonandroid.ui.components.ratio

import com.garlero.engine.model.Resolution
import com.garlero.resources.R

enum class EditorRatio(
    val title: String,
    val ratio: Float,
    val icon: Int,
    val res: Resolution = Resolution.FHD_PORT,
) {
    /**
     * ratio is width over height, so 16:9 is about 1.78.
     */
    RATIO_16_9("16:9", 16f / 9, R.drawable.ratio_youtube, Resolution.FHD_LAND),
    RATIO_3_4("3:4", 3f / 4f, R.drawable.ratio_instagram, Resolution.R3x4),
    RATIO_1_1("1:1", 1f, R.drawable.ratio_instagram_second, Resolution.SQUARE),
    RATIO_9_16("9:16", 9f / 16f, R.drawable.ratio_tiktok, Resolution.FHD_PORT)
}
