/*
 * Keeps the effects configuration's composable lambdas as top-level values. effectsPreviewContent
 * builds a one-item EffectsWrapper and passes it to EffectsConfig. effectsPreview draws that
 * content on a Material3 Surface. In the divider, padding comes before the size modifiers and the
 * background comes after them. So only the 1×30dp bar is tinted with onSurface at 30% alpha, and a
 * clear 10dp gap sits below it.
 */
package com.ixnerex.commonandroid.ui.effects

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

// Thin vertical separator between items of the effects row
internal val effectsDivider: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier
            .padding(bottom = 10.dp)
            .width(1.dp)
            .height(30.dp)
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f))
    )
}

// Preview content with a single sample effect
internal val effectsPreviewContent: @Composable () -> Unit = {
    EffectsConfig(
        effects = EffectsWrapper(
            listOf(
                EffectData(
                    "effect1",
                    "Effect 1",
                    "https://images.pexels.com/photos/27390908/pexels-photo-27390908/free-photo-of-a-table-with-a-chair-and-a-book-under-a-tree.jpeg?auto=compress&cs=tinysrgb&w=1260&h=750&dpr=2"
                )
            )
        )
    )
}

/**
 * Surface gives the preview the theme's surface colour as its background.
 */
internal val effectsPreview: @Composable () -> Unit = {
    Surface(content = effectsPreviewContent)
}
