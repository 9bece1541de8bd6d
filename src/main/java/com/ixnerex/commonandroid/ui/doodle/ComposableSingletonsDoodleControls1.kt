package com.ixnerex.commonandroid.ui.doodle

import androidx.compose.runtime.Composable
import com.garlero.engine.paint.compose.rememberDoodleState

/**
 * Preview content with a fixed 1080 by 1920 doodle state; the apply and cancel handlers do nothing.
 */
internal val doodleControlsPreviewContent: @Composable () -> Unit = @Composable {
  DoodleControls(
    state = rememberDoodleState(1080f, 1920f),
    onApply = {

    },
    onCancel = {

    }
  )
}
