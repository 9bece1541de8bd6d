package com.ixnerex.commonandroid.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * Lays out the content with the system font scale ignored, so sp sizes draw as at scale 1.
 */
@Composable
fun UnscaledFontContainer(content: @Composable () -> Unit) {
    val density = LocalDensity.current
    CompositionLocalProvider(
        LocalDensity provides Density(density.density, fontScale = 1f),
        content = content
    )
}
