/*
 * Binds one project to the additionalMenuItems slot. It exposes that slot as a composable body the
 * dropdown can call with just the composer and change flags.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ProjectMenuItemsContent(
        private val additionalMenuItems: (Any?, Composer, Int) -> Unit,
        private val project: Any?
    ) : (Composer, Int) -> Unit {
        @OptIn(InternalComposeApi::class)
        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            sourceInformation(composer, "C150@5704L28:ProjectsGrid.kt#miduwa")
            // Runs the slot unless the low bits of changed read 2, meaning unchanged, and the
            // composer allows skipping. The skipped path calls skipToGroupEnd to keep groups
            // balanced.
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2036277928,
                        changed,
                        -1,
                        "com.ixnerex.commonandroid.ui.projects.ProjectsGrid.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProjectsGrid.kt:150)"
                    )
                }
                // Passes 0 as the change flags, so the slot gets no change information from here.
                additionalMenuItems(project, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
