/*
 * Shows the label from the given recognizer options as plain text at a font size of 16sp.
 */
package com.garlero.rolly.image.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun TextRecognizerLabel(options: TextRecognizerOptions) {
    Text(text = options.label, fontSize = 16.sp)
}
