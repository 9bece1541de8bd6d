/*
 * Adds a thin rounded outline with inner padding to any composable through two Modifier
 * extensions, one static and one clickable. Both draw a 1dp border with 4dp corners before
 * applying padding, so the padding sits inside the outline.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The border comes first, so it hugs the outer edge and the padding insets the content; color and
 * padding default to the theme's primaryContainer and 16dp horizontally.
 */
@Composable
fun Modifier.flatFrame(
    color: Color = MaterialTheme.colorScheme.primaryContainer,
    paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp),
): Modifier =
    border(
        width = 1.dp,
        color = color,
        shape = RoundedCornerShape(4.dp),
    ).padding(paddingValues)

/**
 * Clipping to the same 4dp shape before clickable keeps the press ripple inside the rounded
 * outline, and padding last keeps the whole padded area tappable.
 */
@Composable
fun Modifier.flatFrame(onClick: () -> Unit): Modifier =
    border(
        width = 1.dp,
        color = MaterialTheme.colorScheme.primaryContainer,
        shape = RoundedCornerShape(4.dp),
    ).clip(RoundedCornerShape(4.dp))
        .clickable(onClick = onClick)
        .padding(horizontal = 16.dp)
