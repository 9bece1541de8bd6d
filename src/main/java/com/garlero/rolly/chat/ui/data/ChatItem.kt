package com.garlero.rolly.chat.ui.data

/**
 * One row of the chat list: a message or a date header.
 */
sealed interface ChatItem

data class ChatHeaderItem(val id: String, val title: String) : ChatItem {
    constructor(title: String) : this(title, title)
}

enum class UiSendingStatus {
    SENDING,
    SEND,
    ERROR,
    FILE_SENDING
}

sealed class FormattedChatData {
    data class WineFormattedChatData(val data: WineModel) : FormattedChatData()
}

/**
 * A message as the chat screens show it. time is already formatted; createdDate is the epoch
 * millisecond time it was formatted from.
 */
data class ChatMessageData(
    val id: String,
    val text: String,
    val time: String,
    val isMine: Boolean,
    val status: UiSendingStatus = UiSendingStatus.SEND,
    val hidden: Boolean = false,
    val chatId: String = "",
    val imageUri: String? = null,
    val formattedData: FormattedChatData? = null,
    val createdDate: Long = 0L,
) : ChatItem
