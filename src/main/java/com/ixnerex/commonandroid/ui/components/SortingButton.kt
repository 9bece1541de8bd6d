/*
 * Shows a floating sort button pinned to the bottom-right of an enclosing Box, with a circular
 * badge for the current sort order and a dropdown offering Popular and New. SortingButton turns
 * the integer order into a badge drawable and wraps the caller's callback so that, after a choice,
 * an optional grid scrolls back to its first item. SortingButtonContent owns only the menu's
 * open/closed flag, and a menu tap calls the callback first, then closes the menu.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.garlero.resources.R
import com.ixnerex.commonandroid.utils.enums.SortType

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Must be called inside a Box, since the BoxScope receiver supplies align(BottomEnd); the 32dp
 * padding keeps the button off the screen edges.
 */
@Composable
fun BoxScope.SortingButton(
    sortOrderType: Int,
    onSortOrderSelected: (SortType) -> Unit,
    gridState: LazyGridState? = null,
) {
    val coroutineScope= rememberCoroutineScope()
    // The when has only the NEW and POPULAR branches, and each yields a drawable, so the badge
    // here never gets the null that SortingButtonContent allows.
    val sortIcon = when (SortType.value(sortOrderType)) {
        SortType.NEW -> R.drawable.ic_sort_new
        SortType.POPULAR -> R.drawable.ic_sort_popular
    }
    Box(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(32.dp)
    ) {
        SortingButtonContent(
            sortingIcon = sortIcon,
            onPopular = {
                onSortOrderSelected(SortType.POPULAR)
                // Give the list time to reload before jumping back to the top
                coroutineScope.launch {
                    // The wait runs in the composition's scope, so it is cancelled if
                    // SortingButton leaves the composition; with no gridState only the delay runs
                    // and nothing scrolls.
                    delay(500)
                    gridState?.scrollToItem(0)
                }
                        },
            onNew = {
                onSortOrderSelected(SortType.NEW)
                coroutineScope.launch {
                    delay(500)
                    gridState?.scrollToItem(0)
                }
            }
        )
    }
}

/**
 * These are fixed content for the FAB and the menu rows; as top-level vals, the same lambda
 * instances are passed on every recomposition.
 */
private val fabContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.List, contentDescription = null)
}

private val popularItemContent: @Composable RowScope.() -> Unit = {
    Text("Popular")
}

private val newItemContent: @Composable RowScope.() -> Unit = {
    Text("New")
}

@Composable
private fun SortingButtonContent(
    sortingIcon: Int? = null,
    onPopular: () -> Unit,
    onNew: () -> Unit,
) {
    // This uses plain remember, so the open flag resets to closed if this composable leaves the
    // composition or the activity is recreated.
    val state = remember { mutableStateOf(false) }
    Box() {
        // The 8dp top and end padding leaves room for the badge, which is aligned TopEnd in the
        // same Box so it overlaps the FAB's corner.
        FloatingActionButton(
            onClick = { state.value = true },
            modifier = Modifier.padding(top = 8.dp, end = 8.dp),
            backgroundColor = MaterialTheme.colors.primary,
            content = fabContent
        )

        sortingIcon?.let {
            // Modifier order matters here: background paints the full 30dp circle, and the later
            // 6dp padding shrinks the drawable inside it to 18dp.
            Icon(
                painter = painterResource(it),
                contentDescription = "sorting type icon",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        color = MaterialTheme.colors.secondary,
                        shape = CircleShape
                    )
                    .size(30.dp)
                    .padding(6.dp)
            )
        }
    }
    // The menu is shown while the flag is true, and tapping outside clears the flag through
    // onDismissRequest.
    DropdownMenu(
        expanded = state.value,
        onDismissRequest = { state.value = false },
        modifier = Modifier
            .widthIn(min = 180.dp)
            .background(MaterialTheme.colors.secondary),
        offset = DpOffset(0.dp, 16.dp)
    ) {
        // Both items clear the flag themselves, because choosing an item does not trigger
        // onDismissRequest.
        DropdownMenuItem(
            onClick = {
                onPopular()
                state.value = false
            },
            content = popularItemContent
        )
        DropdownMenuItem(
            onClick = {
                onNew()
                state.value = false
            },
            content = newItemContent
        )
    }
}
