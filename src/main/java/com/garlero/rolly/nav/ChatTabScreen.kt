/*
 * Lays out the chat tab as a column: a weighted area with the logo under the prompt list, a
 * divider, then an input row with a send button. The typed text lives in one remembered
 * TextFieldValue that MessageInput edits and the send button reads. Sending passes the text to
 * onStartChat and then clears the field. Prompts come from the view model and reach the same
 * onStartChat through EmptyChatHolder.
 */
package com.garlero.rolly.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.garlero.rolly.R
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel
import com.garlero.rolly.chat.ui.components.EmptyChatHolder
import com.garlero.rolly.designsystem.components.IconButton
import com.garlero.rolly.designsystem.components.MessageInput
import com.garlero.resources.R as ResourcesR
import com.ixnerex.localize.R as LocalizeR

/**
 * The chat tab: the predefined prompts under the logo, and a field to type a question. A prompt
 * or a sent text starts a new chat with it (onStartChat).
 */
@Composable
fun ChatTabScreen(onStartChat: (String) -> Unit) {
    val vm = hiltViewModel<EmptyChatScreenViewModel>()
    // Plain remember, not rememberSaveable: the draft survives recomposition but is lost when the
    // tab leaves composition or the activity is recreated.
    val message = remember { mutableStateOf(TextFieldValue("")) }
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this box all the height left over by the divider and input row, which
        // keeps the input at the bottom.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Drawn before EmptyChatHolder, so the full-size holder is layered over it. The top
            // padding comes before size, which places a 96dp square 120dp below the top of the
            // box.
            Image(
                painter = painterResource(R.drawable.ic_toolbar_logo_rolly),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 120.dp)
                    .size(96.dp),
            )
            EmptyChatHolder(
                modifier = Modifier.fillMaxSize(),
                onStartNewChat = onStartChat,
                predefinedItems = vm.predefinedItems,
            )
        }
        HorizontalDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MessageInput(
                modifier = Modifier.weight(1f),
                hint = stringResource(LocalizeR.string.hint_enter_message),
                textFieldValue = message,
            )
            Spacer(Modifier.width(16.dp))
            // Recomputed from the current text on each recomposition. Whitespace counts as empty,
            // so "  " gives false, the default tint, and a click that does nothing.
            val canSend = message.value.text.isNotBlank()
            IconButton(
                iconRes = ResourcesR.drawable.ic_send,
                tint = if (canSend) MaterialTheme.colorScheme.onPrimaryContainer else LocalContentColor.current,
                onClick = {
                    if (canSend) {
                        // The text is read before the reset below. In the other order, onStartChat
                        // would receive an empty string.
                        onStartChat(message.value.text)
                        message.value = TextFieldValue("")
                    }
                },
            )
        }
    }
}
