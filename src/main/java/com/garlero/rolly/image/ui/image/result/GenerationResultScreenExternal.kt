/*
 * Shows a generated picture and its title for a caller that supplies its own bottom actions. It
 * uses the same layout as GenerationResultScreen but keeps no state. The top bar holds back and a
 * download-icon action that calls onShareClick, and whatever bottomButtons draws goes under the
 * title.
 */
package com.garlero.rolly.image.ui.image.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.utils.zeroWindowInsets
import java.io.File

/**
 * The result for a host that brings its own actions: back, save and the host's bottom buttons.
 */
@Composable
fun GenerationResultScreenExternal(
    generatedResult: File,
    onBack: () -> Unit = {},
    title: String = "",
    onShareClick: () -> Unit = {},
    aspectRatio: Float = 1f,
    bottomButtons: @Composable () -> Unit = emptyContent,
) {
    // Insets are zeroed as on the main result screen, so only the top bar's paddings offset the
    // content.
    Scaffold(
        topBar = {
            SimpleTopAppBar(
                onNavigationIcon = onBack,
                actions = { IconButton(onClick = onShareClick, content = downloadIcon) }
            )
        },
        contentWindowInsets = zeroWindowInsets
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Uses the shared ResultImage, so an aspectRatio that isn't positive also falls back
            // to a square.
            ResultImage(generatedResult, aspectRatio)
            Text(text = title, color = MaterialTheme.colorScheme.onPrimaryContainer, fontSize = 16.sp)
            // Placed last in the spaced column, so the caller's buttons get the same 16dp gap as
            // the image and title.
            bottomButtons()
        }
    }
}
