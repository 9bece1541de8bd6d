/*
 * Shows the task list under a row of category chips, with optional create and discover buttons.
 * The chips read the selected category from TasksVM and change it through setCategory. TasksVM
 * then emits a list that is already filtered, so this screen only draws it. The favourites chip
 * appears only while the set of favourite ids is not empty. Each button appears only when its
 * callback is given, and the row of buttons is left out when neither is.
 */
package com.garlero.rolly.tasks.ui.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.model.ChipFilterData
import com.garlero.rolly.tasks.model.TaskListItemData
import com.ixnerex.localize.R

/** The task list with its category chips; create, discover and edit only where the caller gives them. */
@Composable
fun TasksScreen(
    onTaskClick: (TaskListItemData) -> Unit = {},
    onCreateTask: (() -> Unit)? = null,
    onDiscoverTasks: (() -> Unit)? = null,
    onEditTask: (String) -> Unit = {},
) {
    val vm: TasksVM = hiltViewModel()
    // Its value is read where TaskList is called, so a new list recomposes this screen's body.
    val tasksList = vm.taskItems.collectAsState()
    // Passed down as State rather than its value, so the selection is read inside the chips and a
    // new category recomposes them, not the whole screen.
    val category = vm.selectedCategory.collectAsState()
    // Only whether this set is empty is used here, to decide whether the favourites chip is shown.
    val favsIds = vm.favsIdsSet.collectAsState()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // TasksVM starts favsIdsSet as an empty set, so the favourites chip stays hidden until the
        // store emits a set that is not empty.
        FilterChips(category, vm::setCategory, favsIds.value.isNotEmpty())
        // With both callbacks null the row is left out, so no empty padded row takes up space.
        if (onCreateTask != null || onDiscoverTasks != null) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                onCreateTask?.let { OutlinedButton(onClick = it) { Text(stringResource(R.string.create_task)) } }
                onDiscoverTasks?.let { OutlinedButton(onClick = it) { Text(stringResource(R.string.discover_tasks)) } }
            }
        }
        // weight(1f) gives the list the height that is left under the chips and the buttons.
        TaskList(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            list = tasksList.value,
            onTaskClick = onTaskClick,
            onEditTaskClick = onEditTask
        )
    }
}

/**
 * hasFavorites defaults to true, which keeps every chip.
 */
@Composable
private fun FilterChips(
    selectedCategory: State<Int>,
    selectCategory: (Int) -> Unit,
    hasFavorites: Boolean = true,
) {
    // The colours are built once here and shared by every chip in the row.
    val colors = FilterChipDefaults.filterChipColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        labelColor = MaterialTheme.colorScheme.onPrimaryContainer,
        selectedContainerColor = MaterialTheme.colorScheme.primary,
        selectedLabelColor = MaterialTheme.colorScheme.onPrimary
    )
    // Without favourites the favourites chip (catId 999999) is hidden; the favourites load after
    // the first frame, so the list follows hasFavorites.
    val list = remember(hasFavorites) {
        // The filtered list is recomputed only when hasFavorites changes, not on every
        // recomposition.
        if (hasFavorites) TaskSource.chipItems else TaskSource.chipItems.filter { it.catId != TasksVM.favouritesCatId }
    }
    LazyRow(
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Chips are placed by index, and each one reads its own entry from the shared list.
        items(list.size) { ind ->
            FilterChipItem(list, ind, selectedCategory, selectCategory, colors)
        }
    }
}

@Composable
fun FilterChipItem(
    list: List<ChipFilterData>,
    ind: Int,
    selectedCategory: State<Int>,
    selectCategory: (Int) -> Unit,
    colors: SelectableChipColors,
) {
    // items(list.size) keeps ind within the bounds of the list.
    val chip = list[ind]
    // Tapping the chip that is already selected sets the same id again, so a chip can't be
    // deselected this way.
    FilterChip(
        selected = selectedCategory.value == chip.catId,
        onClick = { selectCategory(chip.catId) },
        label = { Text(stringResource(chip.titleResId)) },
        colors = colors
    )
}
