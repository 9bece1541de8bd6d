/*
 * Holds one composable lambda that renders a given target string as centred, full-width text in
 * the theme's onPrimaryContainer colour.
 */
package com.garlero.rolly.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$RollyLoadingScreenKt` {
    /**
     * Runs with AnimatedContentScope as receiver and takes the target string, so each text state
     * animated to is drawn with the same styling.
     */
    internal val `lambda$1241575497`: @Composable AnimatedContentScope.(String) -> Unit =
        @Composable { targetText: String ->
            Text(
                text = targetText,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                modifier = Modifier.fillMaxWidth(),
            )
        }
}
