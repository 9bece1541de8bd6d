package com.garlero.rolly.chat.ui.pdf

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.garlero.rolly.chat.ui.components.ChatMessage
import com.garlero.rolly.chat.ui.data.ChatMessageData

/** One summary message of the PDF summary screen. */
@Composable
fun ChatMessageItem(message: ChatMessageData) {
    ChatMessage(message)
}

/** Copy and retry under the summary. */
@Composable
fun LazyItemScope.ResultActions(
    onRetry: () -> Unit,
    onCopy: (String) -> Unit,
    messages: List<ChatMessageData>,
) {
    PdfSummaryCopyItem(onRestart = onRetry, onCopy = onCopy, messages = messages)
}

/** The label of the choose-a-PDF button. */
@Composable
fun RowScope.PdfPickLabel() {
    ComposableSingletonsPdfSummaryScreenKt.lambda_1(this)
}
