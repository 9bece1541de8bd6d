/*
 * Shows the empty-chat state as a lazy list of predefined prompts, where each entry is either a
 * header or a tappable prompt card. EmptyChatHolder reads the data source's items and sends each
 * one by type to PromptItemHeader or PromptItem. PromptItem resolves its title once and uses that
 * same text both for display and as the value passed to the start-chat callback. EmptyHolderShade
 * is a separate canvas that fades from transparent to the theme background, and the preview
 * supplies a fixed header plus six prompts.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.chat.R
import com.garlero.rolly.chat.data.PredefinedPromptsDataSource
import com.garlero.rolly.chat.oldchat.data.PromptData
import com.garlero.rolly.chat.oldchat.data.PromptHeaderData
import com.garlero.rolly.chat.oldchat.data.PromptItemData
import com.garlero.rolly.designsystem.PreviewPixel

@Composable
fun EmptyChatHolder(
    modifier: Modifier = Modifier,
    onStartNewChat: (String) -> Unit = {},
    predefinedItems: PredefinedPromptsDataSource
) {
    // The 324dp top padding pushes the first entry well down the available space, and 12dp of
    // spacing goes between every pair of entries.
    LazyColumn(
        contentPadding = PaddingValues(top = 324.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = modifier
    ) {
        // This item emits nothing but still takes a slot, so spacedBy adds one extra 12dp gap
        // before the first prompt entry.
        item {
        }
        items(
            items = predefinedItems.items
        ) {
            // The when has no else branch, so any PromptData that is neither subtype renders
            // nothing.
            when (it) {
                is PromptItemData -> {
                    // Keyed on onStartNewChat, so the same lambda instance is reused across
                    // recompositions until the callback changes, and PromptItem's own remember can
                    // then keep its handler as well.
                    val onClick = remember(onStartNewChat) {
                        { str: String -> onStartNewChat(str) }
                    }
                    PromptItem(it, onClick)
                }

                is PromptHeaderData -> {
                    PromptItemHeader(data = it)
                }
            }
        }
    }
}

@Composable
fun PromptItemHeader(data: PromptHeaderData) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Icon(
            painter = painterResource(data.icon),
            contentDescription = "header icon",
            tint = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(data.title),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun PromptItem(data: PromptItemData, onClick: (String) -> Unit = {}) {
    val title = stringResource(data.title)
    // Keyed on both title and onClick, so the handler is rebuilt when the resource resolves to
    // different text or a new callback arrives; a click sends the displayed title, not the
    // resource id.
    val clickHandler = remember(title, onClick) {
        {
            onClick.invoke(title)
        }
    }
    // Modifier order matters here: clip before background rounds the filled area, clickable after
    // clip keeps the ripple inside the 16dp corners, and padding last makes the whole card,
    // padding included, the touch target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = MaterialTheme.colorScheme.primaryContainer,
            )
            .clickable(
                onClick = clickHandler
            )
            .padding(all = 16.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 16.sp
        )
    }
}

@Composable
internal fun EmptyHolderShade(
    modifier: Modifier = Modifier,
) {
    // The theme color is read here because the Canvas draw lambda is not a composable scope and
    // cannot read MaterialTheme.
    val backColor = MaterialTheme.colorScheme.background
    Canvas(
        modifier = modifier
    ) {
        // The gradient runs vertically from y = 0 to the canvas height with x fixed at 0. On a
        // 200px-tall canvas it is transparent at the top, half-blended at 100px and solid
        // background at 200px.
        val gradient = Brush.linearGradient(
            colors = listOf(Color.Transparent, backColor),
            start = Offset(0f, 0f),
            end = Offset(0f, this.size.height)
        )
        drawRect(
            brush = gradient,
            size = Size(width = this.size.width, height = this.size.height)
        )
    }
}


@PreviewPixel
@Composable
fun EmptyChatHolderPreview() {
    Surface {
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            EmptyChatHolder(
                predefinedItems = object: PredefinedPromptsDataSource() {
                    // This is a getter, so each read builds a new list; the header comes first so
                    // it renders above the six prompt cards.
                    override val items: List<PromptData>
                        get() = listOf(
                            PromptHeaderData(
                                R.drawable.ic_rolly_face,
                                R.string.predefined_prompt_items_header
                            ),
                            PromptItemData(R.string.prompt_what_is_rolly),
                            PromptItemData(R.string.prompt_what_custom_components),
                            PromptItemData(R.string.prompt_what_ui_components),
                            PromptItemData(R.string.prompt_what_principles_slogan),
                            PromptItemData(R.string.prompt_what_philosophy),
                            PromptItemData(R.string.prompt_what_about_rolly),
                        )
                }
            )
        }
    }
}
