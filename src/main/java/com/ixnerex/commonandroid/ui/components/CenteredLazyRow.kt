/*
 * Wraps LazyRow with equal horizontal content padding computed from the screen width, so the first
 * and last items of itemWidth can rest at the screen's center; other arguments pass straight
 * through.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CenteredLazyRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemWidth: Dp,
    content: LazyListScope.() -> Unit
) {
    // This is the configured screen width, not the row's measured width, so centering holds only
    // for a full-width row; for example, 360dp minus a 100dp item leaves 130dp per side.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Side padding that lets an item of itemWidth sit in the middle of the screen
    val padding = (screenWidth - itemWidth) / 2
    
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = padding),
        horizontalArrangement = horizontalArrangement,
        content = content,
    )
}
