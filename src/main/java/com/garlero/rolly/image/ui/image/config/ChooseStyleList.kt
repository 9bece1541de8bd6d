/*
 * Renders a titled, horizontally scrolling strip of style choices and reports taps back to the
 * caller. The caller supplies the items and the current selection in a ChooseStyleItemsWrapper,
 * plus lambdas that map each item to a title and an image resource. The list keeps no selection
 * state of its own, so the highlight only moves when the caller passes a new wrapper after
 * onItemSelected fires.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel
import com.ixnerex.localize.R

@PreviewPixel
@Composable
fun <T> ChooseStyleList(
    modifier: Modifier = Modifier,
    data: ChooseStyleItemsWrapper<T>,
    getTitle: (T) -> String,
    getImageResId: (T) -> Int,
    onItemSelected: (T) -> Unit
) {
    // The heading stays visible even when data.items is empty; only the row below ends up blank.
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.common_choose_style),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Highlighting is decided by equality with data.selected, so if several items equal
            // it, each is drawn as selected, and if none do, nothing is highlighted. Every tile is
            // a fixed 100dp square with 12dp gaps and 16dp padding around the row.
            items(data.items) { item ->
                ChooseStyleItem(
                    modifier = Modifier
                        .size(100.dp)
                        .clickable { onItemSelected(item) },
                    title = getTitle(item),
                    imageResId = getImageResId(item),
                    selected = data.selected == item
                )
            }
        }
    }
}
