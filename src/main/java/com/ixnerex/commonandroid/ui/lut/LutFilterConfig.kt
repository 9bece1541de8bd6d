/*
 * Shows a horizontal strip of LUT filter thumbnails above an intensity slider, and reports the
 * user's choices through callbacks without keeping any selection state of its own. One sample
 * drawable is decoded once and shared by every thumbnail. Each thumbnail applies its own LUT to
 * that sample in the background. The strip starts with the no-filter entry and a divider, then the
 * local filters, then the remote ones. Selection is found by equality with currentFilter, so the
 * caller must pass the chosen filter and intensity back in before the highlight and percentage
 * move.
 */
package com.ixnerex.commonandroid.ui.lut

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.engine.R
import com.garlero.engine.filters.LutFilter
import com.garlero.engine.filters.localLutFilters
import com.garlero.engine.filters.lutNOFilter
import com.ixnerex.commonandroid.compose.clickableCustom
import com.ixnerex.commonandroid.ui.components.GoodSlider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The preview relies on every default: nothing selected, no remote filters and intensity 1, so
 * only the no-filter entry, the divider and the local filters appear.
 */
@Preview
@Composable
fun LutFilterConfigPreview() {
    MaterialTheme {
        LutFilterConfig()
    }
}

@Composable
fun LutFilterConfig(
    modifier: Modifier = Modifier,
    currentFilter: LutFilterData? = null,
    remoteFilters: RemoteFiltersWrapper = RemoteFiltersWrapper(listOf()),
    currentIntensity: Float = 1f,
    onLutFilterChanged: (LutFilterData) -> Unit = { },
    onIntensityChanged: (Float) -> Unit = { },
) {
    val context = LocalContext.current
    // Because remember has no keys, the sample is decoded only once while this composable stays
    // composed, and that decode runs on the main thread during the first composition. With
    // inSampleSize 4, Android decodes a quarter of the width and a quarter of the height, so a
    // 2000x2000 drawable becomes 500x500.
    val filterCandidate = remember {
        val options = BitmapFactory.Options().apply { inSampleSize = 4 }
        BitmapFactory.decodeResource(context.resources, R.drawable.filtercandidate, options).asImageBitmap()
    }

    Column(modifier = modifier) {
        LazyRow(
            contentPadding = PaddingValues(16.dp, 0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed keys "noFilter" and "divider" share one key space with the filter ids, and
            // LazyRow rejects duplicate keys. A remote filter whose id matches a local one would
            // therefore fail when the row is laid out.
            item("noFilter") {
                LutFilterItem(
                    data = lutNOFilter,
                    selected = currentFilter == lutNOFilter,
                    onClick = { onLutFilterChanged.invoke(lutNOFilter) },
                    filterCandidate = filterCandidate,
                    currentIntensity = currentIntensity,
                )
            }
            item("divider") { VerticalDivider(thickness = 1.dp, modifier = Modifier.height(40.dp)) }

            items(localLutFilters, key = { it.id }) { filterData ->
                LutFilterItem(
                    data = filterData,
                    selected = currentFilter == filterData,
                    onClick = { onLutFilterChanged.invoke(filterData) },
                    filterCandidate = filterCandidate,
                    currentIntensity = currentIntensity,
                )
            }
            // Remote filters come after the local ones, so they need scrolling to reach and never
            // replace the built-in entries.
            items(remoteFilters.filters, key = { it.id }) { filterData ->
                LutFilterItem(
                    data = filterData,
                    selected = currentFilter == filterData,
                    onClick = { onLutFilterChanged.invoke(filterData) },
                    filterCandidate = filterCandidate,
                    currentIntensity = currentIntensity,
                )
            }
        }

        // The slider only shows currentIntensity, and each change goes straight to
        // onIntensityChanged, so it stays put unless the caller updates that value.
        GoodSlider(
            Modifier.fillMaxWidth(),
            0f,
            1f,
            0.01f,
            currentIntensity,
            { onIntensityChanged(it) },
        )
    }
}

/**
 * Draws one tappable thumbnail with its title. The thumbnail is the shared sample run through this
 * item's LUT, with a tint and a percentage overlay when the item is selected.
 */
@Composable
private fun LutFilterItem(
    data: LutFilterData,
    selected: Boolean = false,
    onClick: () -> Unit = {},
    filterCandidate: ImageBitmap,
    currentIntensity: Float,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Thumbnail of the sample image with this filter applied, built off the main thread
        val bitmap = produceState<ImageBitmap?>(null) {
            // The producer runs once per item while it stays composed and never reruns if the
            // inputs change. Until it finishes, and when the LUT cannot be read, the value stays
            // null.
            withContext(Dispatchers.IO) {
                // When no LUT bitmap is returned, the block ends early and the item keeps showing
                // the unfiltered sample.
                val filter = data.getFilterBitmap(context) ?: return@withContext

                val originBitmap = filterCandidate.asAndroidBitmap()
                // Every item reads the same shared source bitmap. Writing value from the IO
                // dispatcher is a snapshot state write, which recomposes just this item with the
                // filtered image.
                val result = LutFilter.setFilter(originBitmap, filter, 64)
                value = result.asImageBitmap()
            }
        }
        val primaryColor = MaterialTheme.colorScheme.primary
        Box {
            // The no-filter entry always shows the raw sample. Other entries show it too until
            // their own thumbnail is ready.
            Image(
                bitmap = if (data.isNoFilter()) filterCandidate else bitmap.value ?: filterCandidate,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp, 54.dp)
                    .clip(shape = MaterialTheme.shapes.small)
                    .then(
                        if (selected) {
                            // The tint is drawn after the content, so it lies over the thumbnail
                            // at half opacity. The earlier clip keeps the tint inside the rounded
                            // small shape.
                            Modifier.drawWithContent {
                                drawContent()
                                drawRect(primaryColor, alpha = 0.5f)
                            }
                        } else {
                            Modifier
                        }
                    )
                    .clickableCustom(onClick = onClick, enableRipple = true),
                contentScale = ContentScale.Crop
            )
            // The no-filter entry never shows a number. For other entries, an intensity of 0.374
            // shows 37 and 0.995 rounds up to 100.
            if (selected && !data.isNoFilter()) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = Math.round(100 * currentIntensity).toString(),
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

        }
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            modifier = Modifier,
            text = data.title,
            fontSize = 10.sp,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )

    }
}
