/*
 * Renders the form for filling in a predefined task. The caller owns all field state through
 * MutableState and State, so edits made here flow back to it. The form shows, in order: an
 * optional template header, an optional top field, the message field, then either a language
 * picker (for translation tasks) or an optional bottom field with a caption, and finally the
 * action buttons. The task's fields and type decide which parts appear. The one coroutine it
 * starts runs in the caller's scope and only rewrites the bottom field's selection.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.resources.R
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.SingleLineTextField
import com.garlero.rolly.designsystem.components.flatFrame
import com.garlero.rolly.tasks.model.PredefinedTaskItem
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskType
import com.garlero.rolly.tasks.ui.lang.LanguageItem
import com.garlero.rolly.ui.utils.stringResource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lays out the whole form in one scrollable column. When simplified is true the template header is
 * left out. canChangeTask decides whether the header can be tapped and whether it shows a dropdown
 * arrow. onOpenExternal defaults to a no-op, so callers that never set showGPTButton can leave it
 * out.
 */
@Composable
fun OldTaskFillUI(
    padding: PaddingValues,
    simplified: Boolean,
    task: TaskItemData,
    canChangeTask: Boolean,
    onSelectTemplate: () -> Unit,
    topTextFieldValue: MutableState<TextFieldValue>,
    messageTextFieldValue: MutableState<TextFieldValue>,
    onChooseLanguage: () -> Unit,
    recentLanguage: State<LanguageItem.Language>,
    bottomTextFieldValue: MutableState<TextFieldValue>,
    scope: CoroutineScope,
    onContinue: () -> Unit,
    showGPTButton: Boolean,
    onOpenExternal: () -> Unit = {}
) {
    // Padding from the parent comes first and the fixed 16dp inset last, with scrolling in
    // between, so the inset scrolls with the content. No bottom inset is set here; the closing
    // 24dp spacer supplies that gap.
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if(!simplified) {
            Box(contentAlignment = Alignment.TopStart) {
                // When the template can't be changed, null is passed instead of the callback, so
                // the header gets no select action.
                PredefinedTaskItem(task, if (canChangeTask) onSelectTemplate else null)
                if (canChangeTask) {
                    // The arrow is drawn over the header inside the Box, pinned to its vertical
                    // centre at the end edge.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrown_down),
                        contentDescription = "",
                        modifier = Modifier
                            .align(alignment = Alignment.CenterEnd)
                            .padding(end = 8.dp),
                        tint = MaterialTheme.colorScheme.onSecondaryContainer
                    )
                }
            }
        }
        // The top field is shown only when the task names a label for it; otherwise its spacer is
        // skipped as well.
        if (task.topFieldKeyResId != null) {
            Spacer(modifier = Modifier.height(24.dp))
            SingleLineTextField(
                modifier = Modifier.fillMaxWidth(),
                textFieldValue = topTextFieldValue,
                title = stringResource(task.topFieldKeyResId),
                textColor = MaterialTheme.colorScheme.onBackground
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        MultilineTextField(
            modifier = Modifier.fillMaxWidth(),
            textFieldValue = messageTextFieldValue,
            title = stringResource(task.messageKeyResId),
            hint = stringResource(com.ixnerex.localize.R.string.prompt_field_text_placeholder),
        )
        // Translation tasks always show the language picker here and never the bottom text field
        // or its caption, whatever bottomFieldKeyResId holds.
        if (task.taskType == TaskType.TRANSLATE) {
            Spacer(modifier = Modifier.height(24.dp))
            // The elvis turns a null lookup into an empty string, and ChooseLanguage hides a blank
            // title. The whole row is the click target for picking a language.
            ChooseLanguage(
                modifier = Modifier.clickable { onChooseLanguage() },
                title = stringResource(task.bottomFieldValueResId) ?: "",
                language = recentLanguage.value
            )
        } else {
            // For other task types, the bottom field and its caption appear only when a label
            // resource is set.
            if (task.bottomFieldKeyResId != null) {
                Spacer(modifier = Modifier.height(24.dp))
                SingleLineTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState ->
                            // Select the whole text shortly after the field gains focus
                            if (focusState.isFocused) {
                                // The text is captured when focus arrives, so the selection range
                                // uses the length at that moment. For example, "hello" gives
                                // TextRange(0, 5).
                                val curText = bottomTextFieldValue.value.text
                                scope.launch {
                                    delay(100)
                                    // Only the selection is replaced; the copy keeps the text that
                                    // is current after the 100ms delay.
                                    bottomTextFieldValue.value =
                                        bottomTextFieldValue.value.copy(
                                            selection = TextRange(0, curText.length)
                                        )
                                }
                            }
                        },
                    textFieldValue = bottomTextFieldValue,
                    title = stringResource(task.bottomFieldKeyResId),
                    textColor = MaterialTheme.colorScheme.onBackground
                )
                // The caption depends on the bottom field: it can appear only when the field
                // itself is shown.
                if (task.bottomFieldCaptionResId != null) {
                    Spacer(Modifier.height(12.dp))
                    Caption(
                        modifier = Modifier.fillMaxWidth(),
                        caption = stringResource(task.bottomFieldCaptionResId)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.height(12.dp))
        RollyButton(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(com.ixnerex.localize.R.string.common_continue),
            iconPainter = painterResource(R.drawable.ic_arrow_right),
            onClick = onContinue
        )
        // The second button reuses the continue arrow icon and calls onOpenExternal.
        if(showGPTButton){
            Spacer(Modifier.height(16.dp))
            RollyButton(
                modifier = Modifier.fillMaxWidth(),
                title = "Open in chat gpt app",
                iconPainter = painterResource(R.drawable.ic_arrow_right),
                onClick = onOpenExternal
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Draws a help icon followed by the caption text, with the size and weight fixed on top of the
 * theme's bodyMedium style.
 */
@Composable
private fun Caption(modifier: Modifier = Modifier, caption: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_help),
            contentDescription = "help"
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = caption,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}

/**
 * Shows one row: an optional small title above the language's flag and name, with a dropdown arrow
 * at the end. It holds no state and handles no clicks itself; any action comes through the
 * modifier the caller passes in.
 */
@Composable
fun ChooseLanguage(
    modifier: Modifier = Modifier,
    title: String? = "",
    language: LanguageItem.Language,
) {
    // The caller's modifier is applied first, so a clickable passed in covers the framed and
    // padded row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .flatFrame()
            .padding(
                top = 6.dp,
                bottom = 8.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column takes all width left after the arrow icon, which keeps the arrow at
        // the end edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Null, empty and whitespace-only titles are all skipped. The 4dp spacer below still
            // renders, so the gap stays even without a title.
            if (!title.isNullOrBlank())
                Text(
                    text = title,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(language.iconResId),
                    contentDescription = "flag"
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = language.name,
                    fontSize = 16.sp
                )
            }
        }
        Icon(
            painter = painterResource(R.drawable.ic_arrown_down),
            contentDescription = "arrow down"
        )
    }
}

/**
 * The preview draws an empty Surface; it does not call ChooseLanguage.
 */
@PreviewPixel
@Composable
private fun ChooseLanguagePreview() {
    Surface {
    }
}
