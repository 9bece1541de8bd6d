/*
 * Draws one row of a lazy history list: it looks up the row's index in the held list and renders
 * it by ChatHistoryItem subtype. Text, image, ML and PDF items become clickable HistoryItem rows
 * that hand the item to the matching callback, and header items become date headers. The object
 * itself serves as a LazyItemScope.(Int) -> Unit item-content lambda.
 */
package com.garlero.rolly.history

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.components.ChatDateHeader
import com.garlero.rolly.chat.ui.data.ChatHeaderItem
import java.util.Date

/**
 * The index is used directly on items, so the lazy list's item count must equal items.size.
 */
class HistoryItemContent(
    private val items: List<ChatHistoryItem>,
    private val onChatSelected: (ChatHistoryItem.TextChatItem) -> Unit,
    private val onImageSelected: (ChatHistoryItem.ImageChatItem) -> Unit,
    private val onMlSelected: (ChatHistoryItem.MlChatItem) -> Unit,
    private val onPdfSelected: (ChatHistoryItem.PdfSummarizeChatItem) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside 0 until items.size throws here.
        val item = items[index]
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
        when (item) {
            is ChatHistoryItem.TextChatItem -> {
                HistoryItem(
                    date = item.createdDate.let { ChatVm.formatDate(Date(it)) },
                    message = item.message.text,
                    uri = item.message.imageUri,
                    onClick = remember(onChatSelected, item) {
                        { onChatSelected(item) }
                    }
                )

            }
            is ChatHistoryItem.ImageChatItem -> {
                HistoryItem(
                    date = item.createdDate.let { ChatVm.formatDate(Date(it)) },
                    message = item.project.msg.sourceParams.originalText,
                    uri = Uri.fromFile(item.project.file),
                    hasComplain = item.project.isComplained,
                    onClick = remember(onImageSelected, item) {
                        { onImageSelected(item) }
                    }
                )
            }
            is ChatHistoryItem.MlChatItem -> {
                HistoryItem(
                    date = item.createdDate.let { ChatVm.formatDate(Date(it)) },
                    message = item.project.msg.text,
                    uri = Uri.fromFile(item.project.file),
                    onClick = remember(onMlSelected, item) {
                        { onMlSelected(item) }
                    }
                )
            }
            is ChatHistoryItem.PdfSummarizeChatItem -> {
                // PDF rows pass no URI, only the file name as their text.
                HistoryItem(
                    date = item.createdDate.let { ChatVm.formatDate(Date(it)) },
                    message = item.fileName,
                    onClick = remember(onPdfSelected, item) {
                        { onPdfSelected(item) }
                    }
                )
            }
            is ChatHistoryItem.HeaderItem -> {
                // Headers get no click handler.
                ChatDateHeader(item = ChatHeaderItem(item.title))
            }
        }
        }
    }

}
