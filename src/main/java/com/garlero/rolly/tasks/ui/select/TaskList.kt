/*
 * Shows a vertically scrolling list that picks a row composable by each item's subtype: section
 * headers, predefined tasks and user-defined tasks. A click on either kind of task passes the
 * whole item to onTaskClick. Only user tasks also offer an edit action, which passes just their
 * taskId. The preview renders one header followed by one user task.
 */
package com.garlero.rolly.tasks.ui.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.tasks.model.PredefinedTaskItem
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskItemHeader
import com.garlero.rolly.tasks.model.TaskItemHeaderData
import com.garlero.rolly.tasks.model.TaskListItemData
import com.garlero.rolly.tasks.model.UserTaskData
import com.garlero.rolly.tasks.model.UserTaskItem

/**
 * The bottom padding adds up to 92 dp (64 + 16 + 12), so the last row can scroll up past that much
 * blank space. The scroll state is a parameter so callers can keep or control the scroll position.
 */
@Composable
fun TaskList(
    modifier: Modifier = Modifier,
    list: List<TaskListItemData> = listOf(),
    onTaskClick: (TaskListItemData) -> Unit = {},
    onEditTaskClick: (taskId: String) -> Unit = {},
    state: LazyListState = rememberLazyListState(),
) = LazyColumn(
    modifier = modifier,
    contentPadding = PaddingValues(top = 16.dp, bottom = 64.dp + 16.dp + 12.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    state = state
) {
    // No key is given, so rows are tracked by position. Headers get no click handler. An item that
    // matches no branch renders nothing.
    items(
        list,
        itemContent = { item ->
            when (item) {
                is TaskItemHeaderData -> TaskItemHeader(item)
                is TaskItemData -> PredefinedTaskItem(item, onClick = { onTaskClick(item) })
                is UserTaskData -> UserTaskItem(item.title, item.description,
                    onClick = { onTaskClick(item) },
                    onEditClick = { onEditTaskClick(item.taskId) }
                )
            }
        }
    )
}

@PreviewPixel
@Composable
private fun Preview() {
    Surface {
        // Only the list is passed, so both click callbacks keep their default no-op lambdas.
        TaskList(
            list = listOf(
                TaskItemHeaderData(com.garlero.resources.R.drawable.ic_task_write, com.ixnerex.localize.R.string.prompt_user_defined),
                UserTaskData(
                    taskId = "123123",
                    title = "Me",
                    description = "Invite to watch videos your found",
                )
            )
        )
    }
}
