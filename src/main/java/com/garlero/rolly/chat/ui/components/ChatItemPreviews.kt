/*
 * Shows chat message bubbles in IDE previews without any app state. Each private @Preview function
 * builds ChatMessageData values inline and passes them to ChatMessage inside a LazyColumn. One
 * preview sets a plain markdown message beside a wine-card message, and the other renders the
 * shared bigTextTest string to show how long markdown lays out.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.garlero.rolly.chat.markdown.bigTextTest
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.FormattedChatData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import com.garlero.rolly.chat.ui.data.WineModel

@Composable
@Preview
private fun ChatItemsPreview() {
    // item {} blocks exist only in LazyColumn's scope, so the column is what lets each message be
    // added as its own lazily composed row.
    LazyColumn {
        item {
            // The text mixes a level-3 header, bold and italic markdown with a long run of words,
            // so styling and wrapping show together; formattedData keeps its default, so only the
            // text path renders.
            ChatMessage(
                ChatMessageData(
                    "1",
                    "### Hello header\nHello Hello **Hello Bold** Hello _Hello italic_ Hello Hello Hello Hello  Hello Hello Hello Hello Hello",
                    "12:00", true, UiSendingStatus.SEND, chatId = "1"
                )
            )
        }
        item {
            // Same message shape plus WineFormattedChatData, so the wine card renders with an
            // empty region and every other WineModel field filled.
            ChatMessage(
                ChatMessageData(
                    "2",
                    "Hello Hello Hello HelloHello Hello Hello Hello Hello Hello Hello  Hello Hello Hello Hello Hello",
                    "12:00", true, UiSendingStatus.SEND, chatId = "1",
                    formattedData = FormattedChatData.WineFormattedChatData(
                        WineModel(
                            name = "Jack Daniel's Tennessee Honey",
                            year = "2018",
                            region = "",
                            rating = "4.8",
                            label = "Absolut",
                            info = "Our wine experts think this Napa Valley Cabernet Sauvignon wine would be a match made in heaven with these dishes. Bon appétit!",
                            taste = "Aromas of blackberry, rose petals, chocolate, and espresso accentuate fruity and earthy nuances. Round velvety tannins enrobe a silky texture with a touch of minerality. The flavours of dark fruit are enhanced by the acidity.",
                            facts = "Very youthful, wonderful flavours, very elegant and smooth for such a young wine, this is going to be a superstar"
                        )
                    )
                )
            )
        }
    }
}

/**
 * One item only, with the same id, time, flag and status as the first preview, so any difference
 * in layout comes from the bigTextTest content alone.
 */
@Composable
@Preview
private fun MarkdownChatItemPreview() {
    LazyColumn {
        item {
            ChatMessage(
                ChatMessageData(
                    "1", bigTextTest, "12:00", true,
                    UiSendingStatus.SEND, chatId = "1"
                )
            )
        }
    }
}
