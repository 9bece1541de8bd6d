/*
 * Draws a tab as an icon above an optional uppercase caption, both tinted with the primary colour
 * when selected and onSurface otherwise. The component keeps no state: the caller owns the
 * selection flag and reacts through onClick. A private preview renders it with default arguments.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.engine.R

@Composable
fun TabButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_frame_delete,
    selected: Boolean = false,
    title: String = "",
    onClick: () -> Unit = {}
) {
    // Clickable comes before padding, so the 8dp padding lies inside the tap area.
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Filling the width the caller gives lets the icon and caption centre horizontally in it.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "icon",
                tint = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
            )
            // The caption is only shown when a title is given
            if (title.isNotEmpty()) {
                // The spacer sits inside the check, so an icon-only tab gets no trailing gap.
                Spacer(modifier = Modifier.height(4.dp))
                // Uppercasing happens when drawing, so callers may pass the title in any case.
                Text(
                    text = title.uppercase(),
                    color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 14.sp,
                )
            }
        }
    }
}

@Preview
@Composable
private fun prev() {
    // No title is passed, so the preview shows only the unselected icon.
    TabButton(icon = R.drawable.ic_frame_delete)
}
