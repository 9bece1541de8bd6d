/*
 * Lays out the discover page as a vertically scrolling column of rounded feature tiles, and
 * reports which tile was tapped as a DiscoverType. DiscoverScreen builds the page, giving each
 * tile its text, optional emoji and a lambda bound to one DiscoverType. DiscoverBlock draws a tile
 * and, when disabled, drops the click handler and covers the tile with a dimmed coming-soon badge.
 * The only state held here is the scroll position; what a tap leads to is decided by whoever
 * supplies onDiscoverClick.
 */
package com.garlero.rolly.image.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.ui.utils.stringResource
import com.ixnerex.localize.R

/**
 * Draws one tile: an optional emoji on top, then a bold title and a smaller subtitle, both
 * stretched to the tile's width; the caller's modifier decides the tile's size.
 */
@Composable
private fun DiscoverBlock(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    emoji: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // The clip comes first so both the ripple from clickable and the background that follows are
    // cut to the 12dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .then(
                if (enabled) {
                    // When enabled is false no clickable is added, so taps do nothing and no
                    // ripple is shown.
                    Modifier.clickable(onClick = onClick)
                } else Modifier
            )
            .background(MaterialTheme.colorScheme.primaryContainer)
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            emoji?.let {
                Text(
                    text = emoji,
                    fontSize = 32.sp
                )
                // This weighted spacer takes the height left over in the column, pushing title and
                // subtitle to the bottom of the square tiles; tiles without an emoji skip it and
                // wrap their content.
                Spacer(Modifier.weight(1f))
            }
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = subTitle,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 15.sp
            )
        }
        // Placed after the Column inside the Box, so the half-transparent layer is drawn over the
        // tile's content and dims it.
        if (!enabled) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.5f))
            ) {
                // The first padding keeps the badge 8dp from the top-end corner, the background
                // paints the rounded pill, and the second padding sets the space between the
                // pill's edge and the text.
                Text(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .background(
                            color = MaterialTheme.colorScheme.background,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    text = stringResource(R.string.discover_screen_coming_soon),
                    fontSize = 10.sp,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * onDiscoverClick gets exactly one DiscoverType per tap, fixed by the tile's own lambda; it
 * defaults to a no-op so the preview can call this with no arguments.
 */
@Composable
fun DiscoverScreen(
    onDiscoverClick: (DiscoverType) -> Unit = {},
) {
    Surface {

        // Padding is applied before verticalScroll, so the 16dp side inset stays fixed while the
        // tiles scroll inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.height(16.dp))
            // Header
            Text(
                stringResource(R.string.discover_screen_title),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.height(16.dp))
            // Ask
            DiscoverBlock(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.discover_screen_title_ask),
                subTitle = stringResource(R.string.discover_screen_subtitle_ask),
                onClick = { onDiscoverClick(DiscoverType.ASK) }
            )
            Spacer(Modifier.height(16.dp))
            // AI image & image to image
            Row(modifier = Modifier.fillMaxWidth()) {
                // Both tiles in a row take weight 1f, so they split the width left after the 16dp
                // spacer, and aspectRatio(1f) makes each one square; on a 360dp-wide screen that
                // is 360 − 32 − 16 = 312dp, giving two 156dp squares.
                DiscoverBlock(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    title = stringResource(R.string.discover_screen_title_ai_image),
                    subTitle = stringResource(R.string.discover_screen_subtitle_ai_image),
                    emoji = stringResource(R.string.discover_screen_emoji_ai_image),
                    onClick = { onDiscoverClick(DiscoverType.AI_IMAGE) }
                )
                Spacer(Modifier.width(16.dp))
                DiscoverBlock(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    title = stringResource(R.string.discover_screen_title_image_to_image),
                    subTitle = stringResource(R.string.discover_screen_subtitle_image_to_image),
                    emoji = stringResource(R.string.discover_screen_emoji_image_to_image),
                    onClick = { onDiscoverClick(DiscoverType.IMAGE_TO_IMAGE) }
                )
            }
            Spacer(Modifier.height(16.dp))
            // Text recognition & PDF summary
            Row(modifier = Modifier.fillMaxWidth()) {
                // Same square, half-width layout as the row above, here for text recognition and
                // PDF summary.
                DiscoverBlock(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    title = stringResource(R.string.discover_screen_title_rec_text),
                    subTitle = stringResource(R.string.discover_screen_subtitle_rec_text),
                    emoji = stringResource(R.string.discover_screen_emoji_rec_text),
                    onClick = { onDiscoverClick(DiscoverType.REC_TEXT) }
                )
                Spacer(Modifier.width(16.dp))
                DiscoverBlock(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    title = stringResource(R.string.discover_screen_title_pdf_summary),
                    subTitle = stringResource(R.string.discover_screen_subtitle_pdf_summary),
                    emoji = stringResource(R.string.discover_screen_emoji_pdf_summary),
                    onClick = { onDiscoverClick(DiscoverType.PDF_SUMMARY) }
                )
            }
            Spacer(Modifier.height(16.dp))
            // Browse prompts
            DiscoverBlock(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.discover_screen_title_browse_promts),
                subTitle = stringResource(R.string.discover_screen_subtitle_browse_promts),
                onClick = { onDiscoverClick(DiscoverType.BROWSE_PROMTS) }
            )
            // The trailing spacer keeps 16dp of room below the last tile when the column is
            // scrolled to its end.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Renders the screen with the default no-op click handler, so taps in the preview do nothing.
 */
@PreviewPixel
@Composable
private fun DiscoverScreenPreview() {
    DiscoverScreen()
}
