/*
 * Draws a centred progress spinner. When loadingText is given, a 16 dp gap and an animated text
 * follow under it. The text is keyed by its string, so each change animates from the old text to
 * the new one.
 */
package com.garlero.rolly.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A progress indicator with an optional text under it; a new text animates in over the old one.
 */
@Composable
fun RollyLoadingScreen(modifier: Modifier = Modifier, loadingText: String? = null) {
    Column(
        modifier = modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        // A null text leaves out both the gap and the text, so only the spinner is shown.
        if (loadingText != null) {
            Spacer(modifier = Modifier.height(16.dp))
            // Passing the same text again starts no animation, since targetState compares by
            // equality. The label names this animation for tooling.
            AnimatedContent(
                targetState = loadingText,
                label = "loadingText",
                content = `ComposableSingletons$RollyLoadingScreenKt`.`lambda$1241575497`,
            )
        }
    }
}
