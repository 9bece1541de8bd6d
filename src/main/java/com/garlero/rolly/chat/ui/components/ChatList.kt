/*
 * Shows a chat transcript in a bottom-anchored lazy list, with an optional row of tappable
 * suggestion chips pinned below the newest entry. Each list entry is drawn as a message bubble or
 * a date header according to its type, and copy and suggestion taps are passed up through
 * callbacks. Whenever the entry count changes, the list jumps back to the bottom. A mock message
 * and a preview are also built here.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.data.ChatHeaderItem
import com.garlero.rolly.chat.ui.data.ChatItem
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus

@Composable
fun ChatList(
    list: List<ChatItem>,
    onCopyClick: (String) -> Unit = {},
    suggestedMessages: List<String> = emptyList(),
    onSuggestionSelected: (String) -> Unit = {}
) {
    val state = rememberLazyListState()
    // Keyed on the size only: adding one entry (5 to 6) scrolls, but replacing an entry while the
    // count stays the same does not.
    LaunchedEffect(list.size) {
        if (list.isNotEmpty()) {
            // Index 0 is the suggestion slot, which reverseLayout places at the very bottom, so
            // this brings the newest area into view.
            state.scrollToItem(0)
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(vertical = 16.dp),
        reverseLayout = true,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom)
    ) {
        // Emitted even when there are no suggestions, so index 0 always exists and list entries
        // always start at index 1.
        item(key = "suggested") {
            if (suggestedMessages.isNotEmpty()) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each suggestion's text serves as its key.
                    items(
                        items = suggestedMessages,
                        key = { it },
                        contentType = { null }
                    ) { message ->
                        Text(
                            text = message,
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(MaterialTheme.colorScheme.primaryContainer)
                                .clickable { onSuggestionSelected(message) }
                                .padding(16.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 16.sp,
                        )
                    }
                }
            }
        }

        // With reverseLayout, the first entry of list sits just above the suggestions and later
        // entries stack upward. Keys come from each item's hashCode.
        itemsIndexed(
            list,
            key = { _, item -> item.hashCode() }
        ) { index, item ->
            when (item) {
                is ChatMessageData -> {
                    ChatMessage(item, onCopyClick = onCopyClick)
                }

                is ChatHeaderItem -> {
                    ChatDateHeader(item)
                }
            }
        }
    }
}

@Composable
fun MockRollyItem() {
    // An incoming message in SENDING state, stamped with the current time through
    // ChatVm.formatDate.
    ChatMessage(
        ChatMessageData(
            id = "1",
            text = "...",
            time = ChatVm.formatDate(System.currentTimeMillis()),
            isMine = false,
            status = UiSendingStatus.SENDING,
            chatId = "1"
        )
    )
}

@Preview
@Composable
fun prev() {
    // Surface supplies the themed background and content color that the chips and bubbles draw
    // against.
    Surface {
        ChatList(
            listOf(
                ChatHeaderItem("1", "today"),
                ChatMessageData("1", "...", "15:25, Mon", true, chatId = "1"),
                ChatHeaderItem("2", "today"),
                ChatMessageData("2", "...", "15:26, Mon", false, chatId = "2"),
                ChatMessageData("2", "...", "15:26, Mon", false, chatId = "3"),
            )
        )
    }
}
