/*
 * Wraps RollySpinner as a labelled dropdown for choosing a voice variant, with the caller owning
 * the selection state, plus a preview that feeds it sample choices.
 */
package com.garlero.rolly.tasks.ui.voice

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.RollySpinner
import com.ixnerex.localize.R

@Composable
fun VoiceTypeSelector(
    modifier: Modifier = Modifier,
    currentSelected: MutableState<String>,
    variants: List<String>
) {
    // The caller's MutableState is passed through unchanged, so the spinner and the caller share
    // one selection value.
    RollySpinner(
        modifier = modifier,
        label = stringResource(id = R.string.prompt_field_tone),
        data = variants,
        currentSelected = currentSelected,
        selectedItem = { Text(it) }
    )
}

@PreviewPixel
@Composable
private fun VoiceTypeSelectorPreview() {
    Surface {
        // Starts at "-", a value not among the variants.
        val currentSelected = remember { mutableStateOf("-") }
        val variants = listOf("Ai Voice", "Mine Voice")
        VoiceTypeSelector(Modifier, currentSelected, variants)
    }
}
