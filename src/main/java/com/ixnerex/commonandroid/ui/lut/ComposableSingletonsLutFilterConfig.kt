/*
 * Keeps the LUT filter configuration's composable lambdas as top-level values. The preview content
 * shows LutFilterConfig for the first entry of localLutFilters, so that list must not be empty, or
 * first() throws NoSuchElementException. lutFilterPreview wraps the content in a Surface. The
 * divider uses the same modifier order as the effects divider: a tinted 1×30dp bar with 10dp of
 * clear space below it.
 */
package com.ixnerex.commonandroid.ui.lut

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlero.engine.filters.localLutFilters

// Preview content with the first local LUT filter
internal val lutFilterPreviewContent: @Composable () -> Unit = {
    LutFilterConfig(filter = localLutFilters.first())
}

internal val lutFilterPreview: @Composable () -> Unit = {
    Surface(content = lutFilterPreviewContent)
}

// Thin vertical separator between items of the filters row
internal val lutFilterDivider: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier
            .padding(bottom = 10.dp)
            .width(1.dp)
            .height(30.dp)
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f))
    )
}
