/*
 * Selects all text of the bottom field's TextFieldValue shortly after the field gains focus. It
 * does this by acting as a focus-change callback that launches a coroutine on the given scope.
 */
package com.garlero.rolly.tasks.create

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CreateTaskDetailsBottomFieldFocusHandler(
    private val bottomTextFieldValue: MutableState<TextFieldValue>,
    private val scope: CoroutineScope,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (!focusState.isFocused) return

        val text = bottomTextFieldValue.value.text
        scope.launch {
            // Waits 100 ms before writing the selection. For the text "abc", the new selection is
            // TextRange(0, 3), which covers the whole string.
            delay(100)
            val end = text.length
            bottomTextFieldValue.value = bottomTextFieldValue.value.copy(selection = TextRange(0, end))
        }
    }
}
