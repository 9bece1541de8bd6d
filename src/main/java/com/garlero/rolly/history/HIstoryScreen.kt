/*
 * Shows the user's history list with a search bar and filter chips. HistoryScreen gets a HistoryVM
 * from Hilt and collects its items, searchQuery and filterItem flows as Compose state. It then
 * passes them to the stateless HistoryScreenPrivate, which sends search edits and chip taps back
 * to the view model. Each item-click callback first logs an analytics event tagged with the item
 * kind and then calls the caller's navigation lambda. HistoryScreenPrivate picks one of three
 * layouts: a "nothing found" view, a new-chat placeholder, or a lazy list. The two stub builders
 * at the end make sample chat and image entities.
 */
package com.garlero.rolly.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.components.ChatDateHeader
import com.garlero.rolly.chat.ui.data.ChatHeaderItem
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import com.garlero.rolly.designsystem.ScrollingTopBarContainer
import com.garlero.rolly.designsystem.SearchBar
import com.garlero.rolly.ui.EmptyScreen
import com.garlero.stableai.SDProjectEntity
import com.garlero.stableai.db.entity.GenerationParams
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.db.entity.Status

import com.ixnerex.localize.R

import java.io.File

/**
 * Stateful entry point. It owns no state itself: the view model holds query, filter and list, so
 * the screen only redraws what those flows emit.
 */
@Composable
fun HistoryScreen(
    onNewChat: () -> Unit = {},
    onChatSelected: (String) -> Unit = {},
    onImageSelected: (Int) -> Unit = {},
    onMlSelected: (Int) -> Unit = {},
    onPdfSelected: (String) -> Unit = {},
) {
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so query and
    // filter survive recomposition and configuration changes while that owner lives.
    val vm = hiltViewModel<HistoryVM>()
    // items starts as an empty list until the flow emits. With the default filter and an empty
    // query, the first frame therefore shows the new-chat placeholder rather than "nothing found".
    // searchQuery and filterItem need no initial value because collectAsState() without arguments
    // reads a StateFlow's current value.
    val items by vm.items.collectAsState(emptyList())
    val searchQuery by vm.searchQuery.collectAsState()
    val filterItem by vm.filterItem.collectAsState()
    // Keyed on Unit, the show event fires once each time this composable enters composition.
    // Recompositions do not repeat it, but leaving and returning to the screen does.
    LaunchedEffect(Unit) {
        analyticsTracker.trackEvent("history_screen_sh")
    }
    // All four click wrappers log the same event name and differ only in the "type" value: "text",
    // "image", "text_recogn" or "pdf". Each wrapper logs before navigating.
    HistoryScreenPrivate(
        searchQuery = searchQuery,
        filterItem = filterItem,
        data = items,
        onSearchValueChange = vm::onSearchValueChange,
        onFilterSelected = vm::onFilterSelected,
        onNewChat = onNewChat,
        onChatSelected = { chatId ->
            analyticsTracker.trackEvent(
                "history_screen_item_cl",
                bundleOf("type" to "text")
            )
            onChatSelected(chatId)
        },
        onImageSelected = { projectId ->
            analyticsTracker.trackEvent(
                "history_screen_item_cl",
                bundleOf("type" to "image")
            )
            onImageSelected(projectId)
        },
        onMlSelected = { projectId ->
            analyticsTracker.trackEvent(
                "history_screen_item_cl",
                bundleOf("type" to "text_recogn")
            )
            onMlSelected(projectId)
        },
        onPdfSelected = { fileUri ->
            analyticsTracker.trackEvent(
                "history_screen_item_cl",
                bundleOf("type" to "pdf")
            )
            onPdfSelected(fileUri)
        },
    )
}

/**
 * Stateless renderer driven entirely by its arguments. Every callback has a no-op default, so
 * previews can call it with only data.
 */
@Composable
internal fun HistoryScreenPrivate(
    searchQuery: TextFieldValue = TextFieldValue(""),
    filterItem: FilterItem = FilterItem.All,
    data: List<ChatHistoryItem>,
    onSearchValueChange: (TextFieldValue) -> Unit = {},
    onFilterSelected: (FilterItem) -> Unit = {},
    onNewChat: () -> Unit = {},
    onChatSelected: (String) -> Unit = {},
    onImageSelected: (Int) -> Unit = {},
    onMlSelected: (Int) -> Unit = {},
    onPdfSelected: (String) -> Unit = {},
){
    // The search bar lives in the container's top bar, outside the list, so scrolling the list
    // never removes it from composition and typing keeps its state.
    ScrollingTopBarContainer(
        modifier = Modifier
            .clip(RectangleShape)
            .statusBarsPadding(),
        firstStageHeight = 88.dp,
        topBar = {
            SearchBar(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                value = searchQuery,
                onValueChange = onSearchValueChange,
                placeholder = stringResource(R.string.common_search)
            )
        },
        content = {
            if (data.isEmpty()) {
                // An empty list counts as "nothing found" only when the user has narrowed it. For
                // example, with filter All and query "abc" and no matches, this branch shows the
                // chips plus the "nothing found" message. With filter All and query "" it falls to
                // the placeholder instead.
                if (filterItem != FilterItem.All || searchQuery.text.isNotEmpty()) {
                    Column(
                        Modifier.fillMaxSize()
                    ) {
                        // The chips stay visible here so the user can pick another filter and get
                        // out of the empty result. Without them, the only way back would be
                        // clearing the query.
                        FilterChipsRow(
                            Modifier.fillMaxWidth(),
                            chipsList = filterChips,
                            selectedChip = filterItem,
                            onChipSelected = onFilterSelected
                        )
                        // search = false is passed through to EmptyScreen together with the logo
                        // drawable and the "nothing found" text.
                        EmptyScreen(
                            Modifier
                                .fillMaxSize(),
                            imageRes = com.garlero.rolly.history.R.drawable.ic_toolbar_logo_rolly,
                            text = stringResource(R.string.nothing_found),
                            search = false
                        )
                    }

                } else {
                    // Shown only when there is no history at all. It offers onNewChat as the way
                    // to start.
                    HistoryScreenPlaceHolder(onNewChat)
                }
            } else {
                // The 12 dp spacing applies between every list entry, including the gap between
                // the chips row and the first history row. The bottom padding adds another 12 dp
                // after the last row.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The chips are the first lazy item, so they scroll away with the list. The
                    // fixed key "chips" keeps their identity when data changes.
                    if (filterChips.isNotEmpty()) {
                        item(key = "chips") {
                            FilterChipsRow(
                                Modifier.fillMaxWidth(),
                                chipsList = filterChips,
                                selectedChip = filterItem,
                                onChipSelected = onFilterSelected
                            )
                        }
                    }
                    // No key is given to items(data), so history rows are identified by their
                    // position in the list. Each subtype routes its click to the matching callback
                    // with its own id: DocItem passes a String to onPdfSelected, ImageItem and
                    // ImageToTextItem pass an Int, and TextItem passes a String chat id.
                    // HeaderItem rows are not clickable; their title is wrapped in a
                    // ChatHeaderItem for the shared chat date header.
                    items(data) { historyItem ->
                        when (historyItem) {
                            is ChatHistoryItem.DocItem -> PdfItem(
                                modifier = Modifier
                                    .animateItem(),
                                item = historyItem,
                                onClick = {
                                    onPdfSelected(historyItem.id)
                                },
                                onDeleteItem = {

                                },
                                onShareItem = {

                                }
                            )

                            is ChatHistoryItem.ImageItem -> ImageItem(
                                modifier = Modifier
                                    .animateItem(),
                                item = historyItem,
                                onClick = {
                                    onImageSelected(historyItem.id)
                                },
                                onDeleteItem = {

                                },
                                onShareItem = {

                                }
                            )

                            is ChatHistoryItem.ImageToTextItem -> ImageToTextItem(
                                item = historyItem,
                                onClick = {
                                    onMlSelected(historyItem.id)
                                },
                                onDeleteItem = {

                                },
                                onShareItem = {

                                }
                            )

                            is ChatHistoryItem.HeaderItem -> ChatDateHeader(ChatHeaderItem(historyItem.title))

                            is ChatHistoryItem.TextItem -> TextItem(
                                modifier = Modifier
                                    .animateItem(),
                                item = historyItem,
                                onClick = {
                                    onChatSelected(historyItem.id)
                                },
                                onDeleteItem = {

                                },
                                onShareItem = {

                                },
                                onRenameItem = {

                                }
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Horizontal row of filter chips. Exactly one chip looks selected: the one equal to selectedChip.
 */
@Composable
private fun FilterChipsRow(
    modifier: Modifier = Modifier,
    chipsList: List<FilterItem>,
    selectedChip: FilterItem,
    onChipSelected: (FilterItem) -> Unit = {}
) {
    // Unselected chips use the primaryContainer pair and the selected chip uses the primary pair,
    // so the active filter stands out.
    val chipColors = FilterChipDefaults.filterChipColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        labelColor = MaterialTheme.colorScheme.onPrimaryContainer,
        iconColor = MaterialTheme.colorScheme.onPrimaryContainer,

        selectedContainerColor = MaterialTheme.colorScheme.primary,
        selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
        selectedLeadingIconColor = MaterialTheme.colorScheme.onPrimary,
    )
    // The row has a fixed 32 dp height plus 12 dp top padding. CenterHorizontally centres the
    // chips when they are narrower than the screen; otherwise the row scrolls.
    LazyRow(
        modifier = modifier
            .padding(top = 12.dp)
            .height(32.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)
    ) {
        // Tapping a chip only reports it upward. The selected state changes when the view model
        // emits a new filterItem, not inside this row.
        items(chipsList) { filterItem ->
            FilterChip(
                modifier = Modifier
                    .animateItem(),
                selected = filterItem == selectedChip,
                onClick = { onChipSelected(filterItem) },
                label = { Text(filterItem.title) },
                leadingIcon = {
                    Icon(painterResource(filterItem.icon), "")
                },
                colors = chipColors
            )
        }

    }
}

/**
 * Landscape preview with an empty list. Because the defaults are filter All and an empty query, it
 * renders the new-chat placeholder branch.
 */
@Preview(device = "spec:parent=pixel_5,orientation=landscape", showBackground = true)
@Composable
private fun HistoryScreenPreview() {
    Surface {
        HistoryScreenPrivate(data = emptyList())
    }
}

/**
 * Sample text message built with the current time run through ChatVm.formatDate. Its status is
 * SENDING and isMine is false, so it renders as an incoming message still being sent.
 */
internal fun stubTextChatMessageEntity() =
    ChatMessageData(
        chatId = "1",
        text = "...",
        time = ChatVm.formatDate(System.currentTimeMillis()),
        isMine = false,
        status = UiSendingStatus.SENDING,
        id = "1"
    )


/**
 * Sample image project built from an SDChatMessageEntity with fixed generation parameters
 * (imageStrength 1.0, aspectRatio 1), a creation time of now and a default Status.
 */
internal fun stubImageChatMessageEntity() =
    SDProjectEntity(
        SDChatMessageEntity(
            0,
            GenerationParams(originalText = "originalText", imageStrength = 1.0f, aspectRatio = 1f),
            System.currentTimeMillis(),
            Status()
        ),
        File("")
    )
