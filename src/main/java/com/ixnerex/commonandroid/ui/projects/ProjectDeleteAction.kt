/*
 * Delete handler that gives onDelete the id getId derives from the captured project, not the
 * project itself.
 */
package com.ixnerex.commonandroid.ui.projects

internal class ProjectDeleteAction(
        private val onDelete: (Any?) -> Unit,
        private val getId: (Any?) -> Any?,
        private val project: Any?
    ) : () -> Unit {
        override fun invoke() {
            onDelete(getId(project))
        }
    }
