/*
 * Renders a chat screen in one of two modes chosen by simpleResponse: a single-message view with
 * caller-supplied bottom content, or a full conversation with a message list, suggestions, an
 * input row and a delete action. ChatScreen gets the view model through Hilt and collects its
 * message and suggestion flows as Compose state. It derives the title and the displayed item from
 * the message list, then passes plain values and remembered callbacks to the private composables.
 * Sends from the full view go through onPremiumFeature before reaching the view model. Copy and
 * delete combine analytics, clipboard or view-model calls with a snackbar or navigation.
 */
package com.garlero.rolly.chat.ui.screen

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.oldchat.OldChatVm
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.garlero.rolly.chat.ui.components.ChatList
import com.garlero.rolly.chat.ui.components.ChatMessage
import com.garlero.rolly.chat.ui.data.ChatItem
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import com.garlero.rolly.designsystem.components.IconButton
import com.garlero.rolly.designsystem.components.MessageInput
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.utils.zeroWindowInsets
import kotlinx.coroutines.launch
import com.ixnerex.localize.R
import com.garlero.resources.R as ResourcesR
import androidx.compose.material3.IconButton as MaterialIconButton

private const val TAG = "ChatScreen"

@Composable
fun ChatScreen(
    modifier: Modifier = Modifier,
    simpleResponse: Boolean = false,
    onShowSnackbar: suspend (String, String) -> Unit,
    onClose: () -> Unit = { },
    onPremiumFeature: (() -> Unit) -> Unit = { _ -> },
    bottomContentSimple: @Composable ColumnScope.(String, Boolean) -> Unit = { _, _ -> },
) {
    // Hilt supplies an OldChatVm, scoped to the current ViewModelStoreOwner, which this screen
    // uses only through the ChatVm type.
    val vm: ChatVm = hiltViewModel<OldChatVm>()
    val messages = vm.allMessages.collectAsState()

    // derivedStateOf inside remember recomputes only when messages changes. The title is the time
    // of the first ChatMessageData in the list, so an empty list, or one holding only other
    // ChatItem kinds, falls back to "Chat title".
    val title = remember {
        derivedStateOf {
            val firstMessage =
                messages.value.firstOrNull { it is ChatMessageData } as? ChatMessageData
            firstMessage?.time ?: "Chat title"
        }
    }
    // Same scan as the title: the first ChatMessageData, or null, which feeds the simple view.
    val lastItem = remember {
        derivedStateOf {
            messages.value.firstOrNull { it is ChatMessageData }
        }
    }
    val suggested = vm.suggestedMessages.collectAsState()
    // Only one branch is composed. In simple mode the analytics effect, clipboard access and
    // full-view callbacks below are never set up.
    if (simpleResponse) {
        ChatScreenSimpleResponsePrivate(
            modifier = modifier,
            item = lastItem.value,
            onClose = onClose,
            bottomContent = bottomContentSimple
        )
    } else {
        // Keyed on Unit, so the event fires once each time the full view enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            analyticsTracker.trackEvent("chat_screen_sh")
        }
        val scope = rememberCoroutineScope()
        val clipboardManager = LocalClipboardManager.current
        // Strings are resolved here because stringResource is composable and cannot be called
        // inside the click lambdas.
        val messagesCopied = stringResource(R.string.notification_copied_title)
        val messageCopiedDescription = stringResource(R.string.notification_copied_subtitle)
        ChatScreenPrivate(
            modifier = modifier,
            state = messages,
            suggestedMessages = suggested.value,
            title = title.value,
            onSendMessage = remember(onPremiumFeature, vm) {
                { message, uri ->
                    analyticsTracker.trackEvent("chat_screen_send_cl")
                    // The send happens only if onPremiumFeature calls the block it receives. The
                    // default parameter ignores the block, so with it nothing is sent.
                    onPremiumFeature {
                        vm.sendMessage(message, uri = uri)
                    }
                }
            },
            onCopyClick = remember(
                scope,
                clipboardManager,
                onShowSnackbar,
                messagesCopied,
                messageCopiedDescription
            ) {
                { message ->
                    analyticsTracker.trackEvent("chat_screen_copy_message_cl")
                    // Launched in the composition's scope because onShowSnackbar suspends. The
                    // clipboard is set first, so the snackbar follows a completed copy.
                    scope.launch {
                        clipboardManager.setText(AnnotatedString(message))
                        onShowSnackbar(messagesCopied, messageCopiedDescription)
                    }
                }
            },
            onClose = onClose,
            onDelete = remember(vm, onClose) {
                {
                    analyticsTracker.trackEvent("chat_screen_delete_cl")
                    // Order matters here: deletion is requested on the view model, then the screen
                    // is closed.
                    vm.deleteCurrentChat()
                    onClose()
                }
            }
        )
    }
}

@Composable
private fun ChatScreenSimpleResponsePrivate(
    modifier: Modifier = Modifier,
    item: ChatItem? = null,
    onClose: () -> Unit = { },
    bottomContent: @Composable ColumnScope.(String, Boolean) -> Unit = { _, _ -> },
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            SimpleTopAppBar(
                text = stringResource(R.string.ai_chat_title),
                titleColor = MaterialTheme.colorScheme.onBackground,
                onNavigationIcon = onClose,
            )
        },
        contentWindowInsets = zeroWindowInsets
    ) { paddings ->
        Column(modifier = Modifier.padding(paddings).padding(16.dp)) {
            // Null or any other ChatItem leaves the column empty below the top bar, as the preview
            // shows.
            if (item is ChatMessageData) {
                // Passed to bottomContent as its Boolean argument: true only for the user's own
                // message whose status is still SENDING.
                val isRetryVisible =
                    item.isMine && item.status == UiSendingStatus.SENDING
                // weight(1f) makes the message box take the remaining height, which pushes
                // bottomContent to the bottom of the column.
                Box(modifier = Modifier.weight(1f)) {
                    ChatMessage(
                        msg = item.copy(text = "Answer"),
                    )
                }
                // Receives the item's own text, not the text shown in ChatMessage above.
                bottomContent(item.text, isRetryVisible)
            }
        }

    }
}

/**
 * Takes a State rather than a list, so state.value is read inside the Surface content and list
 * changes recompose only that part.
 */
@Composable
private fun ChatScreenPrivate(
    modifier: Modifier = Modifier,
    state: State<List<ChatItem>>,
    suggestedMessages: List<String> = emptyList(),
    title: String = "Chat title",
    onSendMessage: (String, Uri?) -> Unit,
    onCopyClick: (String) -> Unit = { },
    onClose: () -> Unit = { },
    onDelete: () -> Unit = { },
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            SimpleTopAppBar(
                text = title,
                onNavigationIcon = onClose,
                actions = {
                    //closes chat screen
                    MaterialIconButton(onClick = onDelete) {
                        Icon(
                            painter = painterResource(ResourcesR.drawable.ic_bin),
                            contentDescription = null
                        )
                    }
                }
            )
        },
        contentWindowInsets = zeroWindowInsets
    ) { paddings ->
        Column(modifier = Modifier.padding(paddings)) {
            // The list fills all the height left over after the divider and the input row.
            Box(modifier = Modifier.weight(1f)) {
                Surface {
                    // Picking a suggestion sends it immediately with a null uri and skips the
                    // canSend check used by the send button.
                    ChatList(
                        list = state.value,
                        onCopyClick = onCopyClick,
                        suggestedMessages = suggestedMessages,
                        onSuggestionSelected = { suggestedMessage ->
                            onSendMessage(
                                suggestedMessage,
                                null
                            )
                        }
                    )
                }
            }
            HorizontalDivider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Held with remember, not rememberSaveable, so typed text survives recomposition
                // but is lost when the activity is recreated.
                val message = remember { mutableStateOf(TextFieldValue("")) }
                val canSend = remember {
                    // Whitespace-only input such as "  " counts as empty, so both the send tint
                    // and the click guard treat it as unsendable.
                    derivedStateOf {
                        message.value.text.isNotBlank()
                    }
                }
                MessageInput(
                    modifier = Modifier.weight(1f),
                    textFieldValue = message,
                    hint = stringResource(R.string.hint_enter_message),
                )
                Spacer(Modifier.width(16.dp))
                // The icon takes the highlighted tint only while canSend is true. Otherwise it
                // keeps the surrounding content color.
                IconButton(
                    iconRes = ResourcesR.drawable.ic_send,
                    tint = if (canSend.value) {
                        MaterialTheme.colorScheme.onPrimaryContainer
                    } else {
                        LocalContentColor.current
                    },
                    onClick = remember(onSendMessage) {
                        {
                            // The lambda is re-created only when onSendMessage changes. It reads
                            // message and canSend through their State objects, so it always sees
                            // the current text. A click on blank input does nothing.
                            if (canSend.value) {
                                Log.d(TAG, "ChatScreen: ")
                                onSendMessage(message.value.text, null)
                                // The field is cleared after the text has been read and handed
                                // off, so the next message starts empty.
                                message.value = TextFieldValue("")
                            }
                        }
                    },
                )
            }
        }
    }
}

@Composable
@Preview
private fun ChatScreenSimpleResponsePrivatePreview() {
    // With a null item, only the top bar with the chat title renders.
    Surface {
        ChatScreenSimpleResponsePrivate(
            item = null,
            onClose = {},
        )
    }
}


@Composable
@Preview
private fun ChatScreenPreview() {
    Surface {
        // Shows the full view with an empty list, no suggestions, the default title and no-op
        // callbacks.
        ChatScreenPrivate(
            state = remember { mutableStateOf(emptyList<ChatItem>()) },
            onSendMessage = { _, _ -> },
        )
    }
}
