/*
 * Shows a tone picker that wraps RollySpinner with a localized title and empty leading and
 * trailing icon slots. The selection state and the variants are passed through unchanged, so the
 * caller holds the current choice.
 */
package com.garlero.rolly.tasks

import androidx.compose.material3.Surface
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

    RollySpinner(
        modifier = modifier,
        title = stringResource(R.string.prompt_field_tone),
        variants = variants,
        currentSelected = currentSelected,
        leadingIcon = {},
        trailingIcon = {},
    )
}

/**
 * Preview with a remembered empty selection and two sample variants.
 */
@PreviewPixel
@Composable
private fun VoiceTypeSelectorPreview() {
    Surface {
        VoiceTypeSelector(
            currentSelected = remember {
                mutableStateOf("")
            },
            variants = listOf("markdown", "no markdown")
        )
    }
}
