/*
 * Holds one shared close icon composable that screens can pass as icon content.
 */
package com.garlero.rolly.image.ui.text

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTextRecognGetImageScreenKt {
    /**
     * The content description gives screen readers a spoken label for the button.
     */
    internal val lambda_1: @Composable() () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = "close Btn")
    }
}
