/*
 * Shows a searchable list of shared tasks as cards, drawn from DiscoverTasksVM. The search text
 * and the list both live in the view model and are collected here as Compose state. A tap on a
 * card launches the view model's add. When the add succeeds and the task has an id, onTaskClick
 * navigates with that id. DiscoverTasksContent only draws the cards and reports taps, and keeps no
 * state of its own.
 */
package com.garlero.rolly.tasks.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.garlero.rolly.tasks.data.fb.FBUserTask
import com.garlero.rolly.ui.utils.zeroWindowInsets
import com.ixnerex.localize.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The shared tasks of the user_prompts collection; picking one adds it to my tasks and opens it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoverTasksScreen(
    onBack: () -> Unit,
    onTaskClick: (String) -> Unit,
) {
    // hiltViewModel gives the instance of the nearest ViewModelStoreOwner, so the query and the
    // list outlive recomposition.
    val vm: DiscoverTasksVM = hiltViewModel()
    // Each emission of the flow recomposes the list below.
    val prompts by vm.promtsFlow.collectAsState()
    val query by vm.searchQuery.collectAsState()
    // The scope belongs to this composition, so a pending add is cancelled when the screen leaves
    // it.
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsDiscoverTasksScreenKt.topBarTitle,
                navigationIcon = {
                    IconButton(onClick = onBack, content = ComposableSingletonsDiscoverTasksScreenKt.backIcon)
                }
            )
        },
        contentWindowInsets = zeroWindowInsets
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(horizontal = 16.dp)) {
            // The field shows the query held by the view model, so typed text goes through
            // setSearchQuery and comes back through searchQuery.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = query,
                onValueChange = vm::setSearchQuery,
                placeholder = { Text(stringResource(R.string.common_search)) },
                singleLine = true
            )
            // Taps start a coroutine rather than navigating at once, because adding the task
            // suspends first.
            DiscoverTasksContent(
                onClick = { prompt ->
                    // Main: the navigation after the suspending add needs it.
                    scope.launch(Dispatchers.Main) {
                        // The id is read once. A task whose id is null is neither added nor
                        // opened.
                        val id = prompt.id
                        // The && short-circuits, so addPrompt is not called for a null id, and
                        // navigation happens only when it returns true.
                        if (id != null && vm.addPrompt(prompt)) onTaskClick(id)
                    }
                },
                prompts = prompts
            )
        }
    }
}

/**
 * Draws the cards with no state of its own. The list and the tap handler both come from the
 * caller.
 */
@Composable
fun DiscoverTasksContent(
    onClick: (FBUserTask) -> Unit,
    prompts: PromptsListWrapper,
) {
    // Fills the space it is given, with 16 dp at the top and bottom and 12 dp between cards.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // No key is given, so cards are identified by their position in the list.
        items(prompts.prompts) { prompt ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable { onClick(prompt) }
                    .padding(16.dp)
            ) {
                // A null title is shown as empty text.
                Text(
                    text = prompt.title.orEmpty(),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // A null description is shown as empty text as well.
                Text(
                    text = prompt.description.orEmpty(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp
                )
            }
        }
    }
}
