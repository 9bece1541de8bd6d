/*
 * Renders a labelled slider: a header row with an optional title and the current value as a
 * percentage, then the Material slider, then a description line. The component keeps no state of
 * its own. The caller owns `value` and gets every drag through `onValueChange`, so it must pass
 * the new value back in for the thumb and the percentage to move.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.NumberFormat
import kotlin.ranges.ClosedFloatingPointRange

/**
 * One formatter is shared by every slider. A percent instance multiplies by 100, and with no
 * fraction digits 0.42 is shown as "42%" in an English locale.
 */
private val percentFormatter =
    NumberFormat.getPercentInstance().apply {
        maximumFractionDigits = 0
    }

@Composable
fun RollySlider(
    modifier: Modifier = Modifier,
    value: Float,
    onValueChange: (Float) -> Unit,
    title: String = "",
    description: String = "",
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // A blank title skips only this Text, and the Spacer still pushes the percentage to
            // the right edge.
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The raw value is formatted, not its position within `valueRange`, so with a range of
            // 0f..10f a value of 5 reads "500%".
            Text(
                text = percentFormatter.format(value),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Medium
            )
        }
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            valueRange = valueRange
        )
        // The description is always laid out, even when it is empty.
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp
        )
    }
}
