/*
 * Renders a single chat message as a Compose card. An optional header row holds the sender name, a
 * thinking indicator while sending, and a copy action. Below it, a rounded box holds the time, the
 * body, an optional image and a status badge pinned to the bottom-end corner. The body comes from
 * the first matching case: structured wine data if present, otherwise the LaTeX drawer for
 * delivered assistant replies when LocalChatItemWebView is true, otherwise Markdown. Two
 * composition locals configure every item from above, and FractionalText separately exposes a
 * growing prefix of a string as State for a typing-style reveal.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garlero.resources.R as UiR
import com.ixnerex.localize.R as SLR
import com.garlero.rolly.chat.latex.LatexDrawer
import com.garlero.rolly.chat.markdown.MarkdownText
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.FormattedChatData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import com.garlero.rolly.designsystem.components.ThinkingIndicator
import java.util.Locale
import kotlin.math.ceil
import kotlin.random.Random
import kotlinx.coroutines.delay

private const val TAG = "ChatItem"

// Reveals the text progressively in random-sized chunks, with a haptic tick per chunk.
@Composable
fun FractionalText(text: String, key: Any): State<String> {
    // Remembered without a key, so the value survives recomposition; when the key changes it keeps
    // the old prefix until the restarted effect writes its first chunk.
    val state = remember { mutableStateOf("") }
    val haptic = LocalHapticFeedback.current
    // The effect captures text when it starts, so changing text without changing key keeps
    // revealing the old string; leaving composition or a new key cancels the loop at its next
    // delay.
    LaunchedEffect(key) {
        // Chunk size scales with length: 250 chars give maxStep 10 and minStep 3, so about 25 to
        // 100 chunks; an empty string skips the loop and the state stays empty.
        val maxStep = ceil(text.length / 25f).toInt()
        val minStep = ceil(text.length / 100f).toInt()
        var shown = 0
        while (shown < text.length) {
            // nextInt excludes its upper bound, so 250 chars pick steps 3 to 9, and 50 chars (min
            // 1, max 2) always step by 1; for positive lengths minStep never exceeds maxStep.
            val step = if (minStep < maxStep) Random.nextInt(minStep, maxStep) else minStep
            // Clamping keeps the final substring inside the text when the last step overshoots.
            shown = (shown + step).coerceAtMost(text.length)
            state.value = text.substring(0, shown)
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            // A random pause of 20 to 99 ms between chunks.
            delay(Random.nextLong(20L, 100L))
        }
    }
    // Callers reading value recompose on each chunk.
    return state
}

/**
 * Static local, so a new provided value recomposes the whole subtree; true enables LaTeX for
 * delivered assistant text and switches images to a wide, aspect-preserving layout.
 */
val LocalChatItemWebView = staticCompositionLocalOf { false }

/**
 * Fallback display name for assistant messages when no provider sets one.
 */
val LocalChatAiName = staticCompositionLocalOf { "Rolly" }

@Composable
fun ChatMessage(
    msg: ChatMessageData,
    showHeader: Boolean = true,
    onCopyClick: ((String) -> Unit)? = null,
) {
    // Hidden messages emit nothing, not even the horizontal padding.
    if (msg.hidden) return
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column {
            if (showHeader) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = if (msg.isMine) stringResource(SLR.string.chat_sender_user)
                            else LocalChatAiName.current,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                        // The sending indicator lives only in the header, so with showHeader false
                        // a SENDING message shows no progress at all, since the status corner
                        // draws nothing for it.
                        if (msg.status == UiSendingStatus.SENDING) {
                            Spacer(modifier = Modifier.width(8.dp))
                            ThinkingIndicator()
                        }
                    }
                    if (onCopyClick != null) {
                        Icon(
                            painter = painterResource(UiR.drawable.ic_copy),
                            contentDescription = "copy Icon",
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable {
                                    // Passes the raw msg.text, even when the body shows
                                    // formattedData instead.
                                    onCopyClick(msg.text)
                                }
                                .padding(4.dp),
                            tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.5f)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
            // A Box rather than a Column so the status badge can be aligned to BottomEnd on top of
            // the padded content.
            Box(
                modifier = Modifier.fillMaxWidth().background(
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(12.dp)
                )
            ) {
                Column(
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(
                        text = msg.time,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Structured data takes precedence over text; the extra 8 dp makes a 12 dp gap
                    // below the time.
                    if (msg.formattedData != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        FormattedDataMessage(msg.formattedData)
                    } else {
                        // All three must hold: an assistant message, the local set to true, and
                        // status SEND; while a reply is still SENDING it stays on Markdown.
                        if (!msg.isMine && LocalChatItemWebView.current && msg.status == UiSendingStatus.SEND) {
                            LatexDrawer(msg.text)
                        } else {
                            MarkdownText(
                                text = msg.text,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Normal,
                                ),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                    // The image is appended after whichever body was chosen, including formatted
                    // data.
                    msg.imageUri?.let { uri ->
                        Spacer(modifier = Modifier.height(8.dp))
                        AsyncImage(
                            model = uri,
                            contentDescription = "message Image",
                            modifier = when {
                                // With the local set, the image takes 90% of the width; otherwise
                                // it is a 120 dp square, cropped by ContentScale.Crop below.
                                LocalChatItemWebView.current -> Modifier
                                    .fillMaxWidth(0.9f)
                                    .clip(MaterialTheme.shapes.medium)

                                else -> Modifier
                                    .size(120.dp)
                                    .clip(MaterialTheme.shapes.medium)
                            },
                            contentScale = when {
                                LocalChatItemWebView.current -> ContentScale.FillWidth
                                else -> ContentScale.Crop
                            }
                        )
                    }
                    // Bottom space inside the card, in the same corner where the status badge is
                    // drawn.
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // The badge overlays the content column; SEND shows a check icon, ERROR red error
                // text, FILE_SENDING a sending-file label.
                when (msg.status) {
                    UiSendingStatus.SENDING -> {
                        // empty
                    }

                    UiSendingStatus.SEND -> {
                        Icon(
                            painter = painterResource(UiR.drawable.ic_sent_ok),
                            contentDescription = "sent ok",
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(8.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }

                    UiSendingStatus.ERROR -> {
                        Text(
                            text = stringResource(SLR.string.error),
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(8.dp),
                            color = Color.Red
                        )
                    }

                    UiSendingStatus.FILE_SENDING -> {
                        Text(
                            text = stringResource(SLR.string.sending_file),
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(8.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun FormattedDataMessage(formattedData: FormattedChatData) {
    when(formattedData) {
        is FormattedChatData.WineFormattedChatData -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                // Rows appear in this fixed order, each only when non-blank; region and label are
                // checked with isNullOrBlank, the other fields with isNotBlank.
                val data = formattedData.data
                if (data.name.isNotBlank()) {
                    WineFormatterChatItem(UiR.drawable.ic_wine_name, data.name)
                }
                if (data.year.isNotBlank()) {
                    WineFormatterChatItem(UiR.drawable.ic_wine_year, data.year)
                }
                if (!data.region.isNullOrBlank()) {
                    WineFormatterChatItem(UiR.drawable.ic_wine_region, data.region)
                }
                if (!data.label.isNullOrBlank()) {
                    WineFormatterChatItem(UiR.drawable.ic_wine_label, data.label)
                }
                if (data.rating.isNotBlank()) {
                    // Uppercases the first character of the localized title using the default
                    // locale, e.g. "rating" becomes "Rating".
                    val ratingTitle = stringResource(SLR.string.sticker_title_rating).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    // Cached per rating value, so a title "Rating" and rating "4.5" yield "Rating:
                    // 4.5".
                    val ratingText = remember(data.rating) {
                        "$ratingTitle: ${data.rating}"
                    }
                    WineFormatterChatItem(UiR.drawable.ic_wine_rating, ratingText)
                }
                if (data.info.isNotBlank()) {
                    WineFormatterChatItem(UiR.drawable.ic_wine_info, data.info)
                }
                if (data.taste.isNotBlank()) {
                    WineFormatterChatItem(UiR.drawable.ic_wine_taste, data.taste)
                }
                if (data.facts.isNotBlank()) {
                    WineFormatterChatItem(UiR.drawable.ic_wine_facts, data.facts)
                }
            }
        }
    }
}

@Composable
private fun WineFormatterChatItem(iconResId: Int, text: String) {
    Row {
        // A 24 dp icon with 2 dp vertical padding inside that size, drawn at half opacity.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = "wine icon",
            modifier = Modifier
                .size(24.dp)
                .padding(vertical = 2.dp)
                .alpha(0.5f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text, fontSize = 16.sp)
    }
}

@RollyPreview
@Composable
private fun ChatMessagePreview() {
    Surface {
        // An assistant message with status SEND: with the local at its default false it renders
        // through Markdown and shows the sent-ok icon.
        val model = ChatMessageData(
            id = "0",
            text = "Привет. Это тестовое сообщение. Надо также учесть, что тексты мы используем от гемини для промптов.",
            time = "12:44",
            isMine = false,
            status = UiSendingStatus.SEND,
        )
        // Relies on ChatMessageData defaults for the members not given here.
        ChatMessage(msg = model)
    }
}

@RollyPreview
@Composable
private fun ChatMessageBigPreview() {
    Surface {
        // trimIndent strips the shared indentation and keeps the blank line, so Markdown sees two
        // paragraphs; this user message in SENDING shows the header indicator and no corner badge.
        val model = ChatMessageData(
            id = "0",
            text =
                """
                    Привет. Это тестовое сообщение. Надо также учесть, что тексты мы используем от гемини для промптов;
                    
                    Привет. Это тестовое сообщение.
                """.trimIndent(),
            time = "13:44",
            isMine = true,
            status = UiSendingStatus.SENDING,
        )
        ChatMessage(msg = model)
    }
}
