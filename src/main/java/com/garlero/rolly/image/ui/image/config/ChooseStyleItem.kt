/*
 * Holds a style tile's data and draws one tile: a cropped picture filling a rounded box, with its
 * title in white over the bottom edge. Selection changes only the border. The tile takes no click
 * handler, so any click must come through the caller's modifier.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.stableai.network.model.ImageStyle

/**
 * A style tile of the picker: its title, picture and the style it sends.
 */
data class ChooseStyleItemData(
    val title: String,
    @DrawableRes val imageRes: Int,
    val style: ImageStyle,
)

/**
 * A picture with its title at the bottom; the selected tile gets a primary border.
 */
@Composable
fun ChooseStyleItem(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes imageResId: Int,
    selected: Boolean,
) {
    /**
     * One shape both clips the content and outlines the border, so the selected outline follows
     * the rounded corners.
     */
    val shape = RoundedCornerShape(16.dp)
    /**
     * Bottom-centre alignment is what places the title over the lower edge of the picture.
     */
    Box(
        modifier = modifier
            .clip(shape)
            .border(
                width = if (selected) 3.dp else 0.dp,
                color = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                shape = shape
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Crop scales the picture to cover the whole tile and cuts off what overflows, so every
        // tile is filled whatever the drawable's proportions.
        Image(
            painter = painterResource(imageResId),
            contentDescription = title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
        // Drawn after the image, so it sits on top of it, 4dp in from the edges.
        Text(
            text = title,
            color = Color.White,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
        )
    }
}
