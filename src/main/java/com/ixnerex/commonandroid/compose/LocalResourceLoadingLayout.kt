package com.ixnerex.commonandroid.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The layout an app shows while its resources load; the app's theme provides its own. The default
 * shows nothing.
 */
val LocalResourceLoadingLayout: ProvidableCompositionLocal<@Composable () -> Unit> =
    staticCompositionLocalOf { {} }
