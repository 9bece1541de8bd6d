package com.ixnerex.commonandroid.ui.components

import androidx.compose.ui.graphics.Color
import com.ixnerex.commonandroid.ui.Dark3

/**
 * Colors of RoundedTab when selected and not, provided through LocalRoundedTabAppearance. A null
 * border color draws a transparent border.
 */
data class RoundedTabAppearance(
    val tabActiveColor: Color = Color.White,
    val tabInactiveColor: Color = Dark3,
    val tabContentColor: Color = Color.Black,
    val tabContentInactiveColor: Color = Color.White,
    val tabBorderColor: Color? = null,
    val tabBorderInactiveColor: Color? = null,
)
