/*
 * Registers the tasks feature's Compose navigation destinations: the task list, the create/edit
 * screen, cloud discovery, the fill-in details screen, a language picker and a template picker.
 * Each destination builds callbacks that drive the shared NavHostController and passes them to its
 * screen. The language picker gets its view model from the FillInTaskDetails back-stack entry, so
 * it must be opened from that screen. The template picker hands its choice back through the
 * previous entry's saved state.
 */
package com.garlero.rolly.tasks

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.toRoute
import com.garlero.rolly.tasks.model.TaskListItemData
import com.garlero.rolly.tasks.model.UserTaskData
import com.garlero.rolly.tasks.ui.create.CreateUserDefinedTaskScreen
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksScreen
import com.garlero.rolly.tasks.ui.fillin.FillInTaskDetailsScreen
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM
import com.garlero.rolly.tasks.ui.lang.LanguageItem
import com.garlero.rolly.tasks.ui.lang.LanguageListScreen
import com.garlero.rolly.tasks.ui.lang.LanguageSource
import com.garlero.rolly.tasks.ui.select.TasksScreen
import com.garlero.rolly.tasks.ui.select.TasksVM

const val tasksNavigationRoute = "tasks"
/**
 * The {taskId} placeholder is bound to the nullable string argument declared in the second
 * composable below.
 */
const val createUserDefinedTaskRoute = "task.createuserdefined/{taskId}"
fun NavGraphBuilder.tasksScreen(
    navController: NavHostController,
) {
    composable(route = tasksNavigationRoute,) {
        // Both kinds of list item reach FillInTaskDetails as a string: user tasks pass their own
        // taskId, and other items pass their numeric id converted with toString.
        val onTaskClick: (TaskListItemData) -> Unit = {
            val taskId = if (it is UserTaskData) it.taskId else it.id.toString()
            navController.navigate(FillInTaskDetails(taskId))
        }
        val onCreateTask = {
            // "null" fills the nullable taskId argument with null: a new task.
            navController.navigate(TasksScreenNavigation.editTask("null"))
        }
        val onDiscover = { navController.navigate(DiscoverCloudTasks) }
        val onEditTask: (String) -> Unit = {
            navController.navigate(TasksScreenNavigation.editTask(it))
        }
        TasksScreen(
            onTaskClick = onTaskClick,
            onCreateTask = onCreateTask,
            onDiscoverTasks = onDiscover,
            onEditTask = onEditTask
        )
    }
    composable(
        route = createUserDefinedTaskRoute,
        arguments = listOf(navArgument(TaskIKey) {
            type = NavType.StringType
            // Nullable with a null default, so the editor can open without a task id.
            nullable = true
            defaultValue = null
        })
    ) {
        LaunchedEffect(Unit) {
        }
        val onBack = { navController.popBackStack() }
        CreateUserDefinedTaskScreen { onBack() }
    }

    composable<DiscoverCloudTasks> {
        val onBack = { navController.popBackStack() }
        // Tasks discovered in the cloud open the same FillInTaskDetails destination as taps in the
        // local list.
        val onTaskClick: (String) -> Unit = { navController.navigate(FillInTaskDetails(it)) }
        DiscoverTasksScreen(onBack = { onBack() }, onTaskClick = onTaskClick)
    }
}

fun NavGraphBuilder.fillInTaskDetailsScreen(
    navController: NavHostController,
    onStartChat: (String) -> Unit = {}
) {
    composable<FillInTaskDetails> {navBackStackEntry ->
        val data = navBackStackEntry.toRoute<FillInTaskDetails>()

        val vm = hiltViewModel<FillinTaskVM>()

        LaunchedEffect(Unit) {
        }

        // Reads false until the favourite flow emits for the first time.
        val isFavChat by vm.isFavourite().collectAsState(initial = false)
        val recentLanguage by vm.recentLanguagesCode.collectAsState()
        // Keyed on the stored language code, so the language lookup is rebuilt only when that code
        // changes.
        val language = remember(recentLanguage) {
            derivedStateOf { LanguageSource.getLanguageByCode(recentLanguage) }
        }
        // The screen may change the task only when the route carried non-empty text.
        val canStartChat = data.text.isNotEmpty()
        val onBack = { navController.popBackStack() }
        val onToggleFav: (String) -> Unit = { vm.toggleFav(it) }
        val onChooseLanguage = { navController.navigate(ChooseLanguage) }
        val selectTemplate = {
            navController.navigate(SelectTemplate)
        }
        val onEditTask: (String) -> Unit = {
            navController.navigate(TasksScreenNavigation.editTask(it)) {
                // Pops everything above the task list but keeps the list. For example, a back
                // stack of tasks → FillInTaskDetails becomes tasks → editor, so going back from
                // the editor lands on the list.
                popUpTo(tasksNavigationRoute) {
                    inclusive = false
                }
            }
        }
        FillInTaskDetailsScreen(
            onClose = { onBack() },
            onStartChat = onStartChat,
            onToggleFavourite = onToggleFav,
            onChooseLanguage = onChooseLanguage,
            onSelectTemplate = selectTemplate,
            isFavorite = isFavChat,
            recentLanguage = language,
            canChangeTask = canStartChat,
            onEditTaskClick = onEditTask,
            createTaskVM = vm
        )
    }

    composable<ChooseLanguage> { navBackStackEntry ->
        val vm = hiltViewModel<TasksVM>(
            remember(navBackStackEntry) {
                // Scopes the view model to the FillInTaskDetails entry. getBackStackEntry throws
                // if that entry is not on the back stack.
                navController.getBackStackEntry<FillInTaskDetails>()
            }
        )
        val onBack = { navController.popBackStack() }
        // Saves the chosen language code before popping back to the screen that opened the picker.
        val onLanguageSelected: (LanguageItem.Language) -> Unit = {
            vm.saveRecentLanguage(it.code)
            navController.popBackStack()
        }

        LanguageListScreen(onClose = { onBack() }, onLanguage = onLanguageSelected)
    }
}

fun NavGraphBuilder.createTaskSelectTemplate(navController: NavHostController) {
    composable<SelectTemplate> {
        // Hand the chosen task id back to the previous screen
        val onTaskClick: (TaskListItemData) -> Unit = {
            navController.previousBackStackEntry?.savedStateHandle?.set(
                TaskIKey,
                it.id
            )
            navController.navigateUp()
        }
        TasksScreen(onTaskClick = onTaskClick)
    }
}

/**
 * Serves both as the name of the editor's route argument and as the saved-state key for the
 * template result.
 */
private const val TaskIKey = "taskId"
