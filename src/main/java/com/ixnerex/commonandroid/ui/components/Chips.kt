package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A chip group component to handle the logic to select a chip and scrollable behavior.
 * @param selectedItemIndex an index corresponding to the selected chip.
 */
@Composable
fun ChipGroup(
    modifier: Modifier = Modifier,
    list: List<String> = emptyList(),
    selectedItemIndex: Int? = null,
    onSelectedChanged: (Int) -> Unit = {},
) = ChipGroup(
    modifier = modifier,
    titleList = list,
    iconList = null,
    selectedItemIndex = selectedItemIndex,
    onSelectedChanged = onSelectedChanged,
)

/**
 * A chip group component to handle the logic to select a chip and scrollable behavior.
 * @param selectedItemIndex an index corresponding to the selected chip.
 * @param iconList corresponds to a list of resource id.
 */
@Composable
fun ChipGroup(
    modifier: Modifier = Modifier,
    titleList: List<String> = emptyList(),
    iconList: List<Int>? = null,
    selectedItemIndex: Int? = null,
    onSelectedChanged: (Int) -> Unit = {},
) {
    val listState = rememberLazyListState()

    // Keyed on the selection only, so manual scrolling is left alone until the selected index
    // changes.
    LaunchedEffect(selectedItemIndex) {
        // A null selection scrolls back to the first chip, and a negative index is clamped to 0
        // because animateScrollToItem rejects negative indices.
        listState.animateScrollToItem((selectedItemIndex ?: 0).coerceAtLeast(0))
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // titleList sets the chip count, so a missing or shorter iconList gives -1 for the
        // uncovered chips.
        itemsIndexed(titleList) { index, element ->
            RoundedTab(
                title = element,
                iconResId = iconList?.getOrNull(index) ?: -1,
                selected = selectedItemIndex == index,
                onClick = { onSelectedChanged(index) },
            )
        }
    }
}
