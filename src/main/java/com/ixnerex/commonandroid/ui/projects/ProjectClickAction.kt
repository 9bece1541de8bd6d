/*
 * Click handler with no arguments that passes its captured project to onClick when invoked.
 */
package com.ixnerex.commonandroid.ui.projects

internal class ProjectClickAction(
        private val onClick: (Any?) -> Unit,
        private val project: Any?
    ) : () -> Unit {
        override fun invoke() {
            onClick(project)
        }
    }
