/*
 * Draws a 64 dp picture, a 16 dp gap and a centred message, stacked and centred in the space that
 * the caller's modifier gives. When search is true, the search icon in the onSurface colour is
 * drawn instead of imageRes. Otherwise the drawable is drawn in its own colours.
 */
package com.garlero.rolly.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlero.rolly.R

/**
 * A centered picture over a message, for lists with nothing to show. With search set the picture
 * is the search icon, telling that a search found nothing.
 */
@Composable
fun EmptyScreen(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int = R.drawable.ic_toolbar_logo_rolly,
    text: String = "",
    search: Boolean = false,
) {
    // The padding is added after the caller's modifier. The Column sets no size of its own, so
    // centring happens only within the size the caller gives it.
    Column(
        modifier = modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When search is true, imageRes is not used.
        if (search) {
            Icon(
                painter = painterResource(R.drawable.baseline_search_24),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        } else {
            // No tint is applied, and the null description marks the picture as decorative.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // With the default empty text, only the picture and the gap are shown.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}
