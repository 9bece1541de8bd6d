/*
 * Shows the prompt editor with a right-aligned button that swaps in a sample prompt. Both typed
 * text and samples go out through promtChanged. The caller owns the value, so the field changes
 * only when the caller passes the new value back as promt.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.image.data.ImageDescriptions
import com.ixnerex.localize.R

/**
 * The prompt field; the button below it fills in one of the sample prompts.
 */
@Composable
fun PromtText(
    modifier: Modifier = Modifier,
    promt: TextFieldValue,
    promtChanged: (TextFieldValue) -> Unit,
) {
    // End alignment puts the button at the right, under the full-width field.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.End
    ) {
        MultilineTextField(
            modifier = Modifier.fillMaxWidth(),
            textFieldValue = promt,
            onTextFieldValueChange = promtChanged,
            title = stringResource(R.string.ai_image_your_prompt),
            hint = stringResource(R.string.ai_image_describe_picture),
            minLines = 4
        )
        // The sample replaces the whole prompt instead of being appended. The cursor goes to its
        // end with nothing selected: a 12-character sample puts the caret at 12.
        TextButton(onClick = {
            val text = ImageDescriptions.random()
            promtChanged(TextFieldValue(text, TextRange(text.length)))
        }) {
            Text(text = stringResource(R.string.ai_image_generate_random))
        }
    }
}
