package com.ixnerex.commonandroid.ui.components

import androidx.compose.ui.graphics.Color

/**
 * The internal constructor means instances are made through GoodSliderDefaults.colors.
 */
data class GoodSliderColors internal constructor(
    val mainColor: Color,
    val tickColor: Color
)
