/*
 * Generic Compose dropdown selectors that show a current choice and open a menu of items on tap.
 * SpinnerComponent shows a bordered text label. ImageModelSelector shows a labelled card with the
 * chosen item's icon and text, and it can be disabled and dimmed. Each keeps its own open/closed
 * flag in remembered state. Picking an item only calls onSelectedItemChange and closes the menu,
 * so the caller must pass the new selection back in for the display to change.
 */
package com.garlero.rolly.image.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.localize.R

/**
 * selectedItem is shown exactly as passed and is not derived from items through getText. The
 * caller supplies the display text, while getText is used only for the menu rows.
 */
@Composable
fun <T> SpinnerComponent(
    modifier: Modifier = Modifier,
    selectedItem: String,
    items: List<T>,
    getText: (T) -> String,
    onSelectedItemChange: (T) -> Unit
) {
    // The open flag survives recompositions through remember but resets to closed when the
    // composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier order matters here. The first padding acts as a margin outside the border. clip
        // comes before clickable, so the touch ripple stays inside the rounded shape. The final
        // padding(8.dp) spaces the text inside the border.
        Text(
            text = selectedItem,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.onBackground,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable {
                    // Toggling rather than setting true lets a second tap on the label close an
                    // open menu.
                    expanded = !expanded
                }
                .padding(8.dp)
        )
        // The menu is anchored to the enclosing Box. onDismissRequest fires on an outside tap or
        // back press and closes it.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // An empty items list opens an empty menu.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(getText(item)) },
                    onClick = {
                        onSelectedItemChange(item)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * getIconRes must return a drawable resource id that painterResource can load. It is called for
 * the selected item on every composition and for each item while the menu is open.
 */
@Composable
fun <T> ImageModelSelector(
    modifier: Modifier = Modifier,
    selectedItem: T,
    items: List<T>,
    enabled: Boolean = true,
    getText: (T) -> String,
    getIconRes:(T) -> Int,
    onSelectedItemChange: (T) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            Modifier.fillMaxWidth()
        ) {
            // This local var shadows the modifier parameter, which has already been applied to the
            // outer Box. From here on, modifier means this inner chain.
            var modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.onBackground,
                    shape = RoundedCornerShape(8.dp)
                )
            // clickable is attached only when enabled, so a disabled selector ignores taps and
            // expanded cannot become true through it.
            if (enabled) {
                modifier = modifier.clickable {
                    expanded = !expanded
                }
            }
            Row(
                modifier = modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label column all width left over after the arrow icon,
                // which pushes the arrow to the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.choose_model),
                        fontSize = 12.sp,
                        lineHeight = 12.sp
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(getIconRes(selectedItem)),
                            contentDescription = "model icon",
                            modifier = Modifier.clip(RoundedCornerShape(8.dp))
                        )
                        Text(text = getText(selectedItem))
                    }
                }
                Icon(
                    Icons.Filled.ArrowDropDown,
                    contentDescription = "dropdown icon"
                )
            }
            // The Spacer is declared after the Row, so it draws on top of it. matchParentSize
            // sizes it to the card, and the half-transparent background colour dims the whole card
            // to show that it is disabled.
            if (!enabled) {
                Spacer(Modifier.fillMaxWidth().matchParentSize().clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.background.copy(0.5f)))
            }
        }
        // The local theme overrides only the extraSmall shape with 16.dp corners, so the menu
        // inside, which takes its default shape from that slot, gets rounder corners without
        // changing the app theme.
        MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(16.dp))) {
            // fillMaxWidth(0.93f) takes a fraction of the space offered to the menu, so a 400.dp
            // width gives about 372.dp.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .fillMaxWidth(0.93f)
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // Every item, including the one already selected, is listed, and choosing it still
                // calls onSelectedItemChange.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 8.dp, vertical = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(getIconRes(item)),
                                    contentDescription = "model icon",
                                    modifier = Modifier.clip(RoundedCornerShape(8.dp))
                                )
                                Text(
                                    text = getText(item),
                                    fontSize = 16.sp
                                )
                            }
                        },
                        onClick = {
                            onSelectedItemChange(item)
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}


@Preview
@Composable
fun SpinnerComponentPreview() {
    MaterialTheme {
    }
}
