package com.garlero.rolly.chat.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.garlero.rolly.chat.ui.data.ChatItem
import kotlinx.coroutines.flow.StateFlow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * What the chat screen needs from a chat: the rows to show (newest first), follow-up suggestions,
 * sending and deleting.
 */
abstract class ChatVm : ViewModel() {
    abstract val allMessages: StateFlow<List<ChatItem>>
    abstract val suggestedMessages: StateFlow<List<String>>

    abstract fun sendMessage(message: String, uri: Uri? = null)

    abstract fun deleteCurrentChat()

    companion object {
        fun formatDate(time: Long): String = formatDate(Date(time))

        fun formatDate(date: Date): String =
            SimpleDateFormat("HH:mm, EEE", Locale.getDefault()).format(date)

        fun formatDay(time: Long): String =
            SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(Date(time))
    }
}
