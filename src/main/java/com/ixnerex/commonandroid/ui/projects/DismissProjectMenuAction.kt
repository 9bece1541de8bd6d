/*
 * Closes the open project menu by setting the shared menu position to -1, which no list position
 * can equal.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.MutableIntState

internal class DismissProjectMenuAction(
        private val showMenuPositionState: MutableIntState
    ) : () -> Unit {
        override fun invoke() {
            showMenuPositionState.intValue = -1
        }
    }
