/*
 * Builds dropdown menu rows with a 17sp label and the caller's click handler; only the leading
 * icon's source differs: a drawable resource, a ready Painter, or any composable.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

import com.ixnerex.commonandroid.R

// region DropdownMenuItem

@Composable
fun CommonDropdownIconMenuItem(
    text: String = "Text",
    @DrawableRes iconResId: Int = R.drawable.ic_instagram,
    onClick: () -> Unit,
) {
    // The resource goes through painterResource into Icon, which tints it with the current content
    // color, so multicolor drawables render in one tone.
    DropdownMenuItem(
        text = { Text(text = text, fontSize = 17.sp) },
        onClick = onClick,
        leadingIcon = { Icon(painter = painterResource(id = iconResId), "text") }
    )
}

@Composable
fun CommonDropdownImageMenuItem(
    text: String = "Text",
    painter: Painter,
    onClick: () -> Unit,
) {
    // Image draws the Painter untinted, keeping its own colors.
    DropdownMenuItem(
        text = { Text(text = text, fontSize = 17.sp) },
        onClick = onClick,
        leadingIcon = { Image(painter = painter, "text") }
    )
}

/**
 * This overload shares its name with the Painter one; since thumbContent is last, a trailing
 * lambda at the call site fills thumbContent, not onClick.
 */
@Composable
fun CommonDropdownImageMenuItem(
    text: String = "Text",
    onClick: () -> Unit,
    thumbContent: @Composable () -> Unit
) {
    DropdownMenuItem(
        text = { Text(text = text, fontSize = 17.sp) },
        onClick = onClick,
        leadingIcon = thumbContent,
    )
}
