/*
 * Builds the task list screen: TasksScreen takes the task items, the selected category and the
 * favourite ids from a Hilt-provided TasksVM and hands them to a stateless layout. The layout puts
 * a horizontal row of filter chips above the task list. A chip tap goes back to the view model
 * through setCategory, and the chip row drops the favourites chip when there are no favourite ids.
 */
package com.garlero.rolly.tasks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.tasks.data.TaskSource

/** Экран списка заданий. */
@Composable
fun TasksScreen(
    onTaskClick: (TaskListItemData) -> Unit = {}
) {
    val vm: TasksVM = hiltViewModel()
    // collectAsState turns each view model flow into Compose state, so every new emission
    // recomposes this screen.
    val tasksList = vm.taskItems.collectAsState()
    val category = vm.selectedCategory.collectAsState()
    val favsIds = vm.favsIdsSet.collectAsState()
    // The category is passed as a State rather than its value, so it is read only inside the
    // chips. The favourite ids are reduced to a single flag.
    TasksScreenPrivate(
        selectedCategory = category,
        selectCategory = vm::setCategory,
        list = tasksList.value,
        hasFavorites = favsIds.value.isNotEmpty(),
        onTaskClick = onTaskClick
    )
}

@Composable
private fun TasksScreenPrivate(
    selectedCategory: State<Int>,
    selectCategory: (Int) -> Unit,
    list: List<TaskListItemData> = TaskSource.list,
    hasFavorites: Boolean = true,
    onTaskClick: (TaskListItemData) -> Unit = {},
) {
    // TaskList gets weight(1f), so it takes all the height left below the chip row.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Чипы с критериев, по которым отфильтрум остальную ленту
        FilterChips(selectedCategory, selectCategory, hasFavorites)
        // Лента с заданиями
        TaskList(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            list = list,
            onTaskClick = onTaskClick
        )
    }
}

@Composable
private fun FilterChips(
    selectedCategory: State<Int>,
    selectCategory: (Int) -> Unit,
    hasFavorites: Boolean = true,
) {
    val colors = FilterChipDefaults.filterChipColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        labelColor = MaterialTheme.colorScheme.onPrimaryContainer,
        selectedContainerColor = MaterialTheme.colorScheme.primary,
        selectedLabelColor = MaterialTheme.colorScheme.onPrimary
    )
    // Без избранного чип избранного (catId 999999) не показывается
    val chips = remember {
        // remember has no key, so the chip list is chosen once from hasFavorites at first
        // composition and is kept across recompositions.
        mutableStateOf(if (hasFavorites) TaskSource.chipItems else TaskSource.chipItems.filter { it.catId != TasksVM.favouritesCatId })
    }
    LazyRow(
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val list = chips.value
        // Chips are addressed by index, and each chip gets the whole list plus its position.
        items(list.size) { ind ->
            FilterChipItem(list, ind, selectedCategory, selectCategory, colors)
        }
    }
}

@PreviewPixel
@Composable
private fun preview() {
    // The preview starts at category 0, and the empty selector keeps it fixed. The defaults supply
    // TaskSource.list with the favourites chip shown.
    val selectedCategory = remember {
        mutableStateOf(0)
    }
    TasksScreenPrivate(selectedCategory, {})
}
