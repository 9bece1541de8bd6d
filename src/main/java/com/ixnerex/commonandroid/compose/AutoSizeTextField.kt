/*
 * Fits text through a layout loop. Each layout reports overflow through onTextLayout, and a shrink
 * updates the size state. The new style then triggers another layout, until the text fits or the
 * next step would pass the minimum.
 */
package com.ixnerex.commonandroid.compose

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * Text that shrinks its font by 10% steps until it fits its bounds, but not below minFontSize. It
 * is drawn only once a size is settled, so the oversized steps never show.
 */
@Composable
fun AutoSizeTextField(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign = TextAlign.Unspecified,
    minFontSize: TextUnit = 8.sp,
    maxLines: Int = 1,
) {
    val merged = style.merge(
        TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign)
    )
    // Keyed on the text and the merged style, so a change to either restarts from the full size; a
    // style without a font size starts at 14sp.
    var scaledSize by remember(text, merged) {
        mutableStateOf(if (merged.fontSize.isSpecified) merged.fontSize else 14.sp)
    }
    var settled by remember(text, merged) { mutableStateOf(false) }
    // The modifier only skips drawing; measuring still runs at each size, which the overflow check
    // needs.
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (settled) drawContent() },
        style = merged.copy(fontSize = scaledSize),
        maxLines = maxLines,
        onTextLayout = { result ->
            val overflow = result.didOverflowWidth || result.didOverflowHeight
            if (overflow && scaledSize.value * 0.9f >= minFontSize.value) {
                // Example with an 8sp minimum: an overflowing 20sp goes to 18, then 16.2, then
                // 14.58sp; from 8.5sp the next step, 7.65sp, is refused and the text settles while
                // still overflowing.
                scaledSize *= 0.9f
            } else {
                settled = true
            }
        }
    )
}
