/*
 * Draws a Material tab row with one tab per `TabItemData`, marking the tab whose index equals
 * `state.value`. The selection lives in the given `MutableState`, so a caller that shares it sees
 * taps and can switch tabs itself. By default the state is remembered locally, starting at the
 * first tab.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.designsystem.PreviewPixel

@Composable
@PreviewPixel
fun TabLayout(
    datas: Array<TabItemData> = arrayOf(TabItemData("Tab 1"), TabItemData("Tab 2")),
    state: MutableState<Int> = remember { mutableStateOf(0) }
) {
    TabRow(selectedTabIndex = state.value, Modifier.fillMaxWidth()) {
        datas.forEachIndexed { index, data ->
            Tab(
                selected = index == state.value,
                {
                    // Writing the tapped index to the shared state recomposes the row, which moves
                    // the indicator and recolours the tabs.
                    state.value = index
                },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.onPrimaryContainer
            ) {
                Text(
                    text = data.title,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(vertical = 11.dp)
                )
            }
        }
    }
}

/**
 * Each tab carries only its label text.
 */
data class TabItemData(val title: String)
