package com.ixnerex.commonandroid.ui.components

import androidx.compose.ui.graphics.Color

/**
 * The private constructor means instances can only be created inside this class.
 */
data class GoodSliderColors private constructor(
    val mainColor: Color,
    val tickColor: Color
)
