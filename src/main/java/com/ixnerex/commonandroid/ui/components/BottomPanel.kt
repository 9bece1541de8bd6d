/*
 * Builds a full-width bottom panel: an optional caller-supplied control stacked above a flat card
 * whose single row holds an optional square hide button followed by the caller's row content.
 * Flags decide whether the top divider (with its matching card elevation) and the hide button are
 * drawn. The only callback, onHideClick, goes straight to that button. The preview renders the
 * panel with its default flags.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun BottomPanel(
    modifier: Modifier = Modifier,
    showTopDivider: Boolean = true,
    showHideButton: Boolean = true,
    panelBackground: Color = MaterialTheme.colors.secondary,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onHideClick: () -> Unit,
    additionalControl: @Composable ColumnScope.() -> Unit,
    panelContent: @Composable RowScope.() -> Unit,
) {

    // The outer column fills the width and stacks additionalControl directly above the card, so
    // that control always sits on top of the panel and shares its left edge.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        additionalControl()
        // The card has square corners and keeps the surrounding content color rather than deriving
        // one from panelBackground. Its 5dp shadow is tied to showTopDivider, so turning the
        // divider off also leaves the panel flat.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            backgroundColor = panelBackground,
            contentColor = LocalContentColor.current,
            elevation = if (showTopDivider) 5.dp else 0.dp
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (showTopDivider) Divider(
                    modifier = Modifier.height(1.dp)
                )
                // verticalAlignment applies to the hide button and to every child of panelContent
                // together.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = verticalAlignment
                ) {
                    if (showHideButton) {
                        // Padding comes before size, so the button itself is 40dp square and the
                        // 6dp on each side sits outside it, taking 52dp of row width in total.
                        // Zero content padding keeps the 16dp icon centered.
                        OutlinedButton(
                            onClick = onHideClick,
                            modifier = Modifier
                                .padding(horizontal = 6.dp)
                                .size(40.dp),
                            shape = RoundedCornerShape(10.dp),
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            Icon(
                                modifier = Modifier.size(16.dp),
                                imageVector = Icons.Default.Add,
                                contentDescription = ""
                            )
                        }
                    }

                    panelContent()

                }
            }
        }
    }
}

@Preview
@Composable
private fun prev() {
    Surface {
        // Uses the default flags, so the divider, the elevation and the hide button all show, with
        // the three texts laid out from the start of the row.
        BottomPanel(
            additionalControl = { Text("Hello") },
            onHideClick = {},
        ) {
            Text("123")
            Text("123")
            Text("123")
        }
    }
}
