/*
 * Text inputs built on BasicTextField, each drawing the caller's hint over the field while its
 * text is blank. MessageInput keeps the text in a caller-held MutableState and wraps it in a
 * rounded, filled box. Both SingleLineTextField overloads and the MutableState MultilineTextField
 * lead to the value-and-callback MultilineTextField, which draws an optional title and a frame
 * made by flatFrame. MutableState variants read .value on each recomposition and write each edit
 * back in the change callback. Single-line variants pin minLines and maxLines to 1.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel

@Composable
fun MessageInput(
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    hint: String = "",
    enabled: Boolean = true,
    textFieldValue: MutableState<TextFieldValue>
) {
    val textColor = MaterialTheme.colorScheme.onPrimaryContainer
    // merge lets the non-unspecified values of the argument win, so textColor replaces any color
    // set in textStyle while its size, weight and other settings are kept.
    val baseStyle = textStyle.merge(TextStyle(color = textColor))
    // The state must be remembered by the caller; the lambda stores each edit into it, and
    // recomposition then feeds the new value back in.
    BasicTextField(
        value = textFieldValue.value,
        onValueChange = { textFieldValue.value = it },
        modifier = modifier,
        enabled = enabled,
        textStyle = baseStyle,
        decorationBox = { innerTextField ->
            Box(
                Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(12.dp),
            ) {
                // The hint is emitted after the inner field in the same Box, so it is drawn on top
                // of the empty field rather than beside it.
                innerTextField()

                // isBlank means whitespace-only text such as three spaces still shows the hint,
                // and a blank hint is never drawn.
                if (hint.isNotBlank() && textFieldValue.value.text.isBlank()) {
                    // Only the hint gets the 8dp start padding, so it sits slightly right of where
                    // the cursor begins; it uses half the text color's alpha.
                    Text(
                        text = hint,
                        modifier = Modifier.padding(start = 8.dp),
                        style = textStyle.merge(
                            TextStyle(
                                color = textColor.copy(alpha = 0.5f)
                            )
                        )
                    )
                }
            }
        },
        cursorBrush = SolidColor(textColor),
    )
}

/**
 * frameColor cannot be chosen here, because the MutableState MultilineTextField it calls does not
 * take one, so the default primaryContainer frame applies.
 */
@Composable
fun SingleLineTextField(
    modifier: Modifier = Modifier,
    textFieldValue: MutableState<TextFieldValue>,
    title: String = "",
    hint: String = "",
    textStyle: TextStyle = LocalTextStyle.current,
    textColor: Color = MaterialTheme.colorScheme.onPrimaryContainer
) {
    MultilineTextField(
        modifier = modifier,
        textFieldValue = textFieldValue,
        title = title,
        hint = hint,
        minLines = 1,
        maxLines = 1,
        textStyle = textStyle,
        textColor = textColor
    )
}

/**
 * Hoisted-state variant: the caller owns the TextFieldValue and must update it in
 * onTextFieldValueChange, or typing has no visible effect.
 */
@Composable
fun SingleLineTextField(
    modifier: Modifier = Modifier,
    textFieldValue: TextFieldValue,
    onTextFieldValueChange: (TextFieldValue) -> Unit,
    title: String = "",
    hint: String = "",
    textStyle: TextStyle = LocalTextStyle.current,
    textColor: Color = MaterialTheme.colorScheme.onPrimaryContainer
) {
    MultilineTextField(
        modifier = modifier,
        textFieldValue = textFieldValue,
        onTextFieldValueChange = onTextFieldValueChange,
        title = title,
        hint = hint,
        minLines = 1,
        maxLines = 1,
        textStyle = textStyle,
        textColor = textColor
    )
}

/**
 * Adapter from a MutableState to the value-and-callback overload, with the same defaults of three
 * minimum lines and no line limit.
 */
@Composable
fun MultilineTextField(
    modifier: Modifier = Modifier,
    textFieldValue: MutableState<TextFieldValue>,
    title: String = "",
    hint: String = "",
    minLines: Int = 3,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = LocalTextStyle.current,
    textColor: Color = MaterialTheme.colorScheme.onPrimaryContainer
) {
    MultilineTextField(
        modifier = modifier,
        textFieldValue = textFieldValue.value,
        onTextFieldValueChange = { textFieldValue.value = it },
        title = title,
        hint = hint,
        minLines = minLines,
        maxLines = maxLines,
        textStyle = textStyle,
        textColor = textColor
    )
}

@Composable
fun MultilineTextField(
    modifier: Modifier = Modifier,
    textFieldValue: TextFieldValue,
    onTextFieldValueChange: (TextFieldValue) -> Unit,
    title: String = "",
    hint: String = "",
    minLines: Int = 3,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = LocalTextStyle.current,
    textColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    frameColor: Color = MaterialTheme.colorScheme.primaryContainer
) {
    // Same color merge as in MessageInput; cursorBrush below uses the same textColor, so text and
    // cursor match.
    val baseStyle = textStyle.merge(TextStyle(color = textColor))
    BasicTextField(
        value = textFieldValue,
        onValueChange = onTextFieldValueChange,
        modifier = modifier,
        textStyle = baseStyle,
        maxLines = maxLines,
        minLines = minLines,
        decorationBox = { innerTextField ->
            Box(
                Modifier
                    .flatFrame(frameColor)
                    .padding(top = 2.dp, bottom = 8.dp)
            ) {
                Column(modifier = Modifier) {
                    // A blank title skips the label and both spacers, so the field then starts
                    // just 2dp below the frame's top padding.
                    if (title.isNotBlank()) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = title,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Box {
                        innerTextField()

                        // Unlike MessageInput the hint has no extra padding, so it lines up with
                        // the first character of typed text.
                        if (hint.isNotBlank() && textFieldValue.text.isBlank()) {
                            Text(
                                text = hint,
                                style = textStyle.merge(
                                    TextStyle(
                                        color = textColor.copy(
                                            alpha = 0.5f
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }
        },
        cursorBrush = SolidColor(textColor),
    )
}

@PreviewPixel
@Composable
private fun MessageInputPreview() {
    Surface {
        // remember keeps the state across recompositions of the preview, so edits made in
        // interactive preview persist.
        val inputValue = remember { mutableStateOf(TextFieldValue("это текст до и после")) }
        MessageInput(Modifier.fillMaxWidth(), hint = "сюда пишем сообщение", textFieldValue = inputValue)
    }
}
