/*
 * Draws one row of the lazy step list for a given index, choosing the layout by the step's
 * subtype. Prompt steps show their title and an inline text field, while InputStep steps show
 * their message and hint as plain text plus an edit button that opens a separate editor. Both wrap
 * their content in StepWrapper, whose slug, move-up and delete buttons send CreateTaskUIAction
 * values carrying the step id to onUIAction. Every row ends with an 8 dp spacer.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

private class CreateUserDefinedTaskContentItem(
    private val items: List<CreateUserTaskStep>,
    private val onUIAction: (CreateTaskUIAction) -> Unit,
    private val showEditorForStep: (CreateUserTaskStep) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val modifier = Modifier
        // with(scope) is needed because animateItem is only available inside LazyItemScope.
        with(scope) {
            val item = items[index]
            // Every keystroke is sent as SetTaskPromptStepText. The field shows promptContent, so typed
            // text appears only once items reflects the change.
            if (item is CreateUserTaskStep.Prompt) {
                val mod = modifier.animateItem()
                // Keyed on item and onUIAction, so the lambda is rebuilt only when either changes
                // and StepWrapper gets a stable callback across recompositions.
                val slug = remember(item, onUIAction) {
                    {
                        onUIAction(CreateTaskUIAction.EditSlug(item.id))
                    }
                }
                // Prompts are edited inline, so no separate editor callback is passed
                StepWrapper(
                    modifier = mod,
                    onSlugClick = slug,
                    onMoveUp = remember(onUIAction, item) {
                        {
                            onUIAction(CreateTaskUIAction.MoveStepUp(item.id))
                        }
                    },
                    onDelete = remember(onUIAction, item) {
                        {
                            onUIAction(CreateTaskUIAction.DeleteStep(item.id))
                        }
                    },
                    title = {
                        Text(item.promptTitle)
                    },
                    content = {
                        TextField(
                            value = item.promptContent,
                            onValueChange = {
                                onUIAction(CreateTaskUIAction.SetTaskPromptStepText(item.id, it))
                            })
                    })
            }
            // This is a separate if rather than an else, so a step of any other subtype draws
            // nothing but the spacer.
            if (item is CreateUserTaskStep.InputStep) {
                val mod = modifier.animateItem()
                val slug = remember(item, onUIAction) {
                    {
                        onUIAction(CreateTaskUIAction.EditSlug(item.id))
                    }
                }
                StepWrapper(
                    modifier = mod,
                    onSlugClick = slug,
                    onEdit = remember(item, showEditorForStep) {
                        {
                            showEditorForStep(item)
                        }
                    },
                    onMoveUp = remember(onUIAction, item) {
                        {
                            onUIAction(CreateTaskUIAction.MoveStepUp(item.id))
                        }
                    },
                    onDelete = remember(onUIAction, item) {
                        {
                            onUIAction(CreateTaskUIAction.DeleteStep(item.id))
                        }
                    },
                    title = {
                        Text(item.inputStepMessage ?: "")
                    },
                    content = {
                        Text(item.inputHint)
                    })
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}
