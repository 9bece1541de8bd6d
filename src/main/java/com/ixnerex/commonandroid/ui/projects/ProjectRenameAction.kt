/*
 * Marks the captured project as the rename target and raises the flag for the rename dialog. Both
 * states are shared with the grid that builds this action.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.MutableState

internal class ProjectRenameAction(
        private val project: Any?,
        private val targetProjectState: MutableState<Any?>,
        private val showRenameDialogState: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            targetProjectState.value = project
            showRenameDialogState.value = true
        }
    }
