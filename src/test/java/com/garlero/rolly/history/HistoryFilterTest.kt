/*
 * Gives HistoryVM a HistoryProvider that records each search text and returns a fixed chat item
 * and PDF item. The provider keeps only the items whose toString contains that text. The tests
 * check that the filter chip narrows items by kind, and that the search text reaches the provider
 * trimmed and combines with the filter. Each read uses first(), the current value of vm.items.
 */
package com.garlero.rolly.history

import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.history.data.HistoryProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric, since the view model touches Android classes (outside a sandbox they would stay
// broken for the other tests of the run).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryFilterTest {
    /**
     * The item's id is expected to be chatId "7", not the message id "1".
     */
    private val chat = ChatHistoryItem.TextItem(2L, ChatMessageData("1", "pizza recipe", "", true, chatId = "7"))
    /**
     * The document item's id is expected to be the thread id "t1".
     */
    private val pdf = ChatHistoryItem.DocItem(1L, ThreadEntity("t1", "menu.pdf", 1L, "a", ThreadBaseFeature.PDF_SUMMARIZE), "menu.pdf")
    private val asked = mutableListOf<String>()
    private val vm = HistoryVM(object : HistoryProvider {
        override fun history(searchText: String): Flow<List<ChatHistoryItem>> {
            asked += searchText
            // Matching on toString lets the search hit any field, so "pizza" matches the chat's
            // text only.
            return flowOf(listOf(chat, pdf).filter { searchText.isEmpty() || searchText in it.toString() })
        }
    })

    @Test
    fun filterChipKeepsItsKind() = runBlocking {
        assertEquals(listOf(chat, pdf), vm.items.first())
        vm.onFilterSelected(FilterItem.Pdf)
        assertEquals(listOf(pdf), vm.items.first())
        assertEquals("t1", (vm.items.first().single() as ChatHistoryItem.DocItem).id)
        vm.onFilterSelected(FilterItem.Images)
        // No item is an image, so this filter leaves an empty list.
        assertEquals(emptyList<ChatHistoryItem>(), vm.items.first())
    }

    @Test
    fun searchTextIsTrimmedAndCombinesWithFilter() = runBlocking {
        vm.onSearchValueChange(TextFieldValue("  pizza "))
        assertEquals(listOf(chat), vm.items.first())
        // The provider receives "pizza" with its surrounding spaces removed.
        assertEquals("pizza", asked.last())
        vm.onFilterSelected(FilterItem.Chats)
        // The search and the Chats filter together leave only the chat item.
        assertEquals("7", (vm.items.first().single() as ChatHistoryItem.TextItem).id)
    }
}
