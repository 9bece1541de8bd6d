/*
 * Wraps the doodle controls preview content in a Material 3 Surface.
 */
package com.ixnerex.commonandroid.ui.doodle

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val doodleControlsPreviewSurface: @Composable () -> Unit = @Composable {
  Surface(content = doodleControlsPreviewContent)
}
