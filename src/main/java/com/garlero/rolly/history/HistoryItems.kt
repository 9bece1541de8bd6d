/*
 * Maps each kind of history entry to its list row, and supplies the filter chips and the
 * empty-history placeholder. FilterItem.accepts decides which entries a chip keeps. The four row
 * composables each turn one ChatHistoryItem subtype into the shared HistoryItem row. Every row
 * formats its creation time through the same date helper and adds 16dp of side padding to the
 * caller's modifier.
 */
package com.garlero.rolly.history

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.ui.EmptyScreen
import com.ixnerex.localize.R
import java.io.File
import com.garlero.resources.R as ResourcesR

/** The chips above the history list. */
enum class FilterItem(val title: String, @DrawableRes val icon: Int) {
    All("All", ResourcesR.drawable.ic_chip_history),
    Chats("Chats", ResourcesR.drawable.ic_text_chat),
    Images("Images", ResourcesR.drawable.ic_tab_ai_image),
    Texts("Texts", ResourcesR.drawable.ic_tab_scan),
    Pdf("PDF", ResourcesR.drawable.ic_tab_history_list);

    /**
     * Matching goes by subtype only. All also keeps header entries, which every other chip drops;
     * for example, Images keeps an ImageItem and rejects a TextItem or a DocItem.
     */
    fun accepts(item: ChatHistoryItem): Boolean = when (this) {
        All -> true
        Chats -> item is ChatHistoryItem.TextItem
        Images -> item is ChatHistoryItem.ImageItem
        Texts -> item is ChatHistoryItem.ImageToTextItem
        Pdf -> item is ChatHistoryItem.DocItem
    }
}

/**
 * Chips appear in declaration order, All first and PDF last.
 */
val filterChips: List<FilterItem> = FilterItem.entries

/**
 * Shown in place of an empty list. The button hands control back through onNewChat, so the caller
 * decides how a new chat is opened.
 */
@Composable
fun HistoryScreenPlaceHolder(onNewChat: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EmptyScreen(text = stringResource(R.string.history_empty_title))
        Spacer(Modifier.height(16.dp))
        Button(onClick = onNewChat) {
            Text(stringResource(R.string.tab_chat))
        }
    }
}

/**
 * Every row goes through this helper, so all time texts are formatted the same way.
 */
private fun time(createdDate: Long) = ChatVm.formatDate(createdDate)

@Composable
fun TextItem(
    modifier: Modifier = Modifier,
    item: ChatHistoryItem.TextItem,
    onClick: () -> Unit = {},
    onDeleteItem: () -> Unit = {},
    onShareItem: () -> Unit = {},
    onRenameItem: () -> Unit = {},
) {
    // The message stores its image as a file path string, which is turned into a file Uri here; a
    // message with no image gives a null Uri, so the row has no picture.
    HistoryItem(
        modifier = modifier.padding(horizontal = 16.dp),
        timeStr = time(item.createdDate),
        title = item.message.text,
        imageUri = item.message.imageUri?.let { Uri.fromFile(File(it)) },
        onClick = onClick
    )
}

@Composable
fun ImageItem(
    modifier: Modifier = Modifier,
    item: ChatHistoryItem.ImageItem,
    onClick: () -> Unit = {},
    onDeleteItem: () -> Unit = {},
    onShareItem: () -> Unit = {},
) {
    // The title is the prompt text the picture was made from, and the report flag passes through
    // so the row can mark a picture that was already reported.
    HistoryItem(
        modifier = modifier.padding(horizontal = 16.dp),
        timeStr = time(item.createdDate),
        title = item.project.msg.sourceParams.originalText,
        imageUri = Uri.fromFile(item.project.file),
        isReported = item.project.isComplained,
        onClick = onClick
    )
}

@Composable
fun ImageToTextItem(
    modifier: Modifier = Modifier,
    item: ChatHistoryItem.ImageToTextItem,
    onClick: () -> Unit = {},
    onDeleteItem: () -> Unit = {},
    onShareItem: () -> Unit = {},
) {
    // The title is the recognized text and the picture is the stored source image it was read
    // from.
    HistoryItem(
        modifier = modifier.padding(horizontal = 16.dp),
        timeStr = time(item.createdDate),
        title = item.project.msg.text,
        imageUri = Uri.fromFile(item.project.file),
        onClick = onClick
    )
}

@Composable
fun PdfItem(
    modifier: Modifier = Modifier,
    item: ChatHistoryItem.DocItem,
    onClick: () -> Unit = {},
    onDeleteItem: () -> Unit = {},
    onShareItem: () -> Unit = {},
) {
    // A PDF row has no picture, only its file name and time.
    HistoryItem(
        modifier = modifier.padding(horizontal = 16.dp),
        timeStr = time(item.createdDate),
        title = item.fileName,
        onClick = onClick
    )
}
