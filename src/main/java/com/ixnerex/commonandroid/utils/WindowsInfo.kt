/*
 * Builds a remembered WindowInfo from the current Configuration and classifies the screen as phone
 * or tablet by its smallest width. Also exposes shorthand phone and tablet checks.
 */
package com.ixnerex.commonandroid.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun rememberWindowInfo(): WindowInfo {
    val configuration = LocalConfiguration.current

    // Keyed on configuration, so any configuration change rebuilds the info.
    return remember(configuration) {
        // Below the Phone threshold counts as a phone, and equal or above counts as a tablet;
        // smallest width ignores orientation.
        WindowInfo(
            screenType = if (configuration.smallestScreenWidthDp < WindowType.Phone.smallestScreenWidthDp) WindowType.Phone else WindowType.Tablet,
            screenWidth = configuration.screenWidthDp.dp,
            screenHeight = configuration.screenHeightDp.dp
        )
    }
}

fun WindowInfo.isPhone() = screenType.isPhone()
fun WindowInfo.isTablet() = screenType.isTablet()

@Composable
fun rememberIsTablet() = rememberWindowInfo().isTablet()
