/*
 * Builds GoodSliderColors from the current Material theme, defaulting the main color to primary
 * and the tick color to onBackground.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object GoodSliderDefaults {
    @Composable
    fun colors(
        mainColor: Color = MaterialTheme.colors.primary,
        tickColor: Color = MaterialTheme.colors.onBackground
    ) = GoodSliderColors(mainColor, tickColor)
}
