/*
 * Embeds a CameraX PreviewView in Compose and attaches the given camera controller to it.
 */
package com.garlero.rolly.image.ui.text

import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun CameraPreview(
    controller: LifecycleCameraController,
    modifier: Modifier = Modifier
) {
    // Read here because a composition local can't be read inside the non-composable factory
    // lambda.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The factory runs only when the view is created, and there is no update block, so a new
    // controller passed later is not attached.
    AndroidView(
        factory = {
            PreviewView(it)
                .apply {
                    this.controller = controller
                    // The camera follows the lifecycle of the host that owns this composition.
                    controller.bindToLifecycle(lifecycleOwner)
                }
        },
        modifier = modifier)
}
