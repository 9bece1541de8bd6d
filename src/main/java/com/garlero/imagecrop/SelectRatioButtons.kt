/*
 * Draws a row of crop-mode buttons from CropRatioPanel.items and writes the tapped item into the
 * shared state, which the caller reads to choose the crop mode. The highlight compares items with
 * data-class equality, so two items with equal ratio, icon and title would both light up.
 */
package com.garlero.imagecrop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The ratio panel: one button per crop mode, the chosen one in the primary colour. */
@Composable
fun SelectRatioButtons(modifier: Modifier = Modifier, state: MutableState<CropItemWrapper>) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
        CropRatioPanel.items.forEach { item ->
            val color = if (item == state.value) MaterialTheme.colors.primary else Color.White
            // clickable comes before padding, so the 4 dp padding lies inside the tap area and
            // enlarges it around the icon and title.
            Column(
                Modifier
                    .clickable { state.value = item }
                    .padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title also serves as the icon's accessibility label.
                Icon(painterResource(item.icon), contentDescription = item.title, tint = color, modifier = Modifier.size(28.dp))
                Text(item.title, color = color, style = MaterialTheme.typography.caption)
            }
        }
    }
}
