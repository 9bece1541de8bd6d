package com.ixnerex.commonandroid.ui.components

import androidx.compose.ui.graphics.Color
import com.ixnerex.commonandroid.ui.Dark3
import com.ixnerex.commonandroid.ui.Purple

/**
 * Colors of ValueSlider, provided through LocalSliderAppearance. A null border draws none.
 */
data class SliderAppearance(
    val sliderActiveColor: Color = Purple,
    val sliderBackgroundColor: Color = Dark3,
    val sliderBorderColor: Color? = null,
    val sliderContentColor: Color = Color.White,
)
