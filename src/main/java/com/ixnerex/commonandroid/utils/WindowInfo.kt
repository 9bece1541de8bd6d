package com.ixnerex.commonandroid.utils

import androidx.compose.ui.unit.Dp

/**
 * A window type and the smallest-width bound (dp, exclusive) below which a window is of it.
 */
enum class WindowType(val smallestScreenWidthDp: Int) {
    Phone(600),
    Tablet(Int.MAX_VALUE);

    fun isPhone() = this == Phone
    fun isTablet() = this == Tablet
}

data class WindowInfo(
    val screenType: WindowType,
    val screenWidth: Dp,
    val screenHeight: Dp,
)
