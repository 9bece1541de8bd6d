/*
 * Opens the menu for its project by storing the project's position in list. The grid shows a
 * dropdown in the cell whose own list position equals this value.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.MutableIntState

internal class ShowProjectMenuAction(
        private val list: List<Any?>,
        private val project: Any?,
        private val showMenuPositionState: MutableIntState
    ) : () -> Unit {
        override fun invoke() {
            showMenuPositionState.intValue = list.indexOf(project)
        }
    }
