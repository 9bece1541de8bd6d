/*
 * Adapts the itemContent slot for one project to a composable body that takes only the composer
 * and change flags, binding the project at construction. ProjectGridItemContent wraps it with
 * rememberComposableLambda.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ProjectItemContent(
        private val itemContent: (Any?, Composer, Int) -> Unit,
        private val project: Any?
    ) : (Composer, Int) -> Unit {
        @OptIn(InternalComposeApi::class)
        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            sourceInformation(composer, "C152@5788L20:ProjectsGrid.kt#miduwa")
            // When the low two bits of changed read 2, nothing changed, and only then may the
            // composer skip. A skip must end with skipToGroupEnd.
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -450275705,
                        changed,
                        -1,
                        "com.ixnerex.commonandroid.ui.projects.ProjectsGrid.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProjectsGrid.kt:152)"
                    )
                }
                // Change flags of 0 give itemContent no hint about what changed.
                itemContent(project, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
