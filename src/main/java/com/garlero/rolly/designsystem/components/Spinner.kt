/*
 * A generic dropdown picker: a labelled header shows the current value of a MutableState owned by
 * the caller, and tapping the header opens a menu with one row per element of data. Choosing a row
 * writes that element into the shared state and closes the menu, so the header recomposes with the
 * new choice. The open or closed flag is local, set by the header's click handler and cleared by
 * either a selection or a dismissal. The header and the menu rows have separate renderers, and the
 * rows fall back to the header renderer when none is given.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel

@Composable
fun<T> RollySpinner(
    modifier: Modifier = Modifier,
    label: String = "Tone of voice",
    data: List<T>,
    withFrame: Boolean = true,
    currentSelected: MutableState<T>,
    selectedItem: @Composable (T) -> Unit,
    listItem: @Composable (T) -> Unit = selectedItem
) {
    // Because of remember, the menu keeps its open state across recompositions and starts closed
    // each time the spinner enters the composition.
    var expanded by remember { mutableStateOf(false) }

    Box(contentAlignment = Alignment.TopStart) {
        // Both branches make the header open the menu; withFrame only decides whether flatFrame or
        // a bare clickable gets the opener. The padding comes after the click modifier, so the
        // padded area also takes taps.
        Column(
            modifier = (if (withFrame) modifier.flatFrame { expanded = true } else modifier.clickable {
                expanded = true
            }).padding(top = 8.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = label, color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp, fontWeight = FontWeight.Medium,
            )
            selectedItem(currentSelected.value)
        }
        // A dismissal, such as a tap outside the menu, closes it and leaves currentSelected as it
        // was.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With an empty data list the menu opens with no rows. Duplicate elements each get
                // their own row, and picking one stores that element.
                data.forEach { item: T ->
                    DropdownMenuItem(
                        onClick = {
                            currentSelected.value = item
                            expanded = false
                        },
                        text = {
                            listItem(item)
                        }
                    )
                }
            }
        }
    }
}

@PreviewPixel
@Composable
private fun VoiceTypeSelectorPreview() {
    Surface {
    }
}
