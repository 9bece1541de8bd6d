/*
 * Previews ChatList with a "Today" header and four messages that cover SEND and SENDING statuses
 * and both values of the boolean flag.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.garlero.rolly.chat.ui.data.ChatHeaderItem
import com.garlero.rolly.chat.ui.data.ChatItem
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus

@Composable
@Preview
private fun ChatListPreview() {
    // The list is written in reading order and then reversed, so ChatList receives message 4 first
    // and the header last; the explicit ChatItem type lets headers and messages share one list.
    ChatList(
        listOf<ChatItem>(
            ChatHeaderItem("Today"),
            ChatMessageData("1", "Hello 1", "12:00", true, UiSendingStatus.SEND, chatId = "1"),
            ChatMessageData("2", "Hello 2", "12:00", true, UiSendingStatus.SEND, chatId = "1"),
            ChatMessageData("3", "Hello 3", "12:00", true, UiSendingStatus.SENDING, chatId = "1"),
            ChatMessageData("4", "Hello 4", "12:00", false, UiSendingStatus.SENDING, chatId = "1")
        ).reversed()
    )
}
