/*
 * Shows a placeholder for when there are no projects: an image above a centered caption, with a
 * downward arrow pinned near the bottom of the same area. The caller's modifier sizes the outer
 * Box, which fills the screen by default. The image and text resource ids can be swapped, but the
 * arrow icon is always the same.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnerex.localize.R

@Composable
fun ProjectsEmpty(
    modifier: Modifier = Modifier.fillMaxSize(),
    textResId: Int = R.string.reely_empty_projects,
    @DrawableRes imageResId: Int = com.garlero.resources.R.drawable.ic_empty
) {

    // A Box lets the centered column and the bottom arrow be placed independently. The arrow is
    // declared second, so it draws on top if the two overlap.
    Box(modifier = modifier) {
        // The column only fills the width, so its height wraps its content. align(Center)
        // therefore puts the image and text in the vertical middle, and Arrangement.Top has no
        // spare space to act on.
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
            ) {

            Image(
                painter = painterResource(imageResId),
                contentDescription = "empty screen icon"
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                stringResource(textResId),
                textAlign = TextAlign.Center,
                fontSize = 15.sp
            )
        }
        // BottomCenter plus 140dp of bottom padding keeps the arrow 140dp above the Box's bottom
        // edge. In a Box shorter than roughly that plus the column's height, the arrow can overlap
        // the caption.
        Icon(painter = painterResource(com.garlero.resources.R.drawable.ic_arrow_down),
            contentDescription = "arrow_down",
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(bottom = 140.dp)
        )
    }
}
