/*
 * Shows a scrolling column built from one flat list that mixes header entries and task entries.
 * Entries are drawn in list order, so each header sits above the tasks that follow it. Only task
 * rows report taps, passing the tapped item to the callback.
 */
package com.garlero.rolly.tasks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.rolly.designsystem.PreviewPixel

@Composable
fun TaskList(
    modifier: Modifier = Modifier,
    list: List<TaskListItemData> = listOf(),
    onTaskClick: (TaskListItemData) -> Unit = {}
) {
    // Top and bottom padding keeps the first and last rows off the edges, and every pair of rows,
    // headers included, is 12 dp apart.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // This when has no else branch, so an entry that matches neither type draws nothing.
        items(list) { item ->
            when (item) {
                is TaskItemHeaderData -> TaskItemHeader(item)
                is TaskItemData -> TaskItem(item) { onTaskClick(item) }
            }
        }
    }
}

@PreviewPixel
@Composable
private fun preview() {
    Surface {
        TaskList(
            list = listOf(
                TaskItemHeaderData("Анна"),
                TaskItemData("Айронмен", 3, radio = true) {},
                TaskItemData("Крс", 2, false) {},
                TaskItemData("Ежик Дуремар", 1, false) {},
                TaskItemHeaderData("Борис"),
                TaskItemData("dw Дуремар", 1, false) {},
                TaskItemData("wake Дуремар", 1, false) {},
                TaskItemData("Ежик Дуфе", 1, false) {},
            )
        )
    }
}
