/*
 * Holds two composable lambdas stored as values: one draws ReelyPlayControls at a fixed 48 dp
 * height, and the other shows that same lambda as the content of a Surface.
 */
package com.ixnerex.commonandroid.ui.editor

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Play controls shown with fixed sample state: playing, no progress, no clip
internal val playControlsContent = @Composable {  ->
  ReelyPlayControls(
    Modifier.height(48.dp),
    remember { mutableStateOf(true) },
    remember { mutableStateOf(0f) },
    remember { mutableStateOf(null) }
  )
}

/**
 * Reuses the stored lambda as the Surface content, so the controls and their remembered state are
 * composed inside the Surface.
 */
internal val playControlsSurface = @Composable {  ->
  Surface(
    content = playControlsContent
  )
}
