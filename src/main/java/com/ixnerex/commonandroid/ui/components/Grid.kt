/*
 * Lays out the first size items of a list in one row of equal-width cells, calling getView with
 * each item and its index.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun <T> GridRow(
    modifier: Modifier = Modifier,
    list: List<T>,
    size: Int = 2,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(16.dp),
    getView: @Composable (T, Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        // The slot count comes from size, not the list, so extra items are dropped: with size 2
        // and three items, only indices 0 and 1 are drawn.
        for (i in 0 until size) {
            if (i < list.size)
                Box(Modifier.weight(1f, fill = true)) { getView(list[i], i) }
            else
                // Empty slots keep the filled cells at the same width
                Spacer(Modifier.weight(1f, fill = true))
        }
    }
}
