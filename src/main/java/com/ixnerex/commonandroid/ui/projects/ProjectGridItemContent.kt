/*
 * Renders one cell of a lazy projects grid. It takes the project at the grid index, reads its
 * title, thumbnail path and modify time, and passes them to ProjectItem with remembered action
 * objects. showMenuPositionState holds the list position of the project whose menu is open, and it
 * is shared with the grid owner. targetProjectState and showRenameDialogState carry a rename
 * request to that owner. The extra menu items and custom content slots are wrapped for each
 * project as composable lambdas.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * items is read by grid index to pick the project. list is searched with indexOf to find the
 * position used for the menu state.
 */
class ProjectGridItemContent(
        private val items: List<Any?>,
        private val getTitle: (Any?) -> String,
        private val getThumbPath: (Any?) -> String,
        private val getModifyTimeStamp: (Any?) -> Long,
        private val list: List<Any?>,
        private val getThumbBackground: (Any?, Any?) -> Color?,
        private val onClick: (Any?) -> Unit,
        private val onDelete: (Any?) -> Unit,
        private val getId: (Any?) -> Any?,
        private val showMenuPositionState: MutableIntState,
        private val targetProjectState: MutableState<Any?>,
        private val showRenameDialogState: MutableState<Boolean>,
        private val additionalMenuItems: (Any?, Composer, Int) -> Unit,
        private val itemContent: (Any?, Composer, Int) -> Unit
    ) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
        override fun invoke(
            scope: LazyGridItemScope,
            index: Int,
            composer: Composer,
            changed: Int
        ) {
            sourceInformation(composer, "CN(it)539@23988L22:LazyGridDsl.kt#7791vq")
            // Change flags for the item scope and the index
            var dirty =
                if (changed and 6 == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
            // The scope check above adds 4 when the scope changed and 2 when it did not. This sets
            // 32 or 16 for the index in the same way, unless the caller already filled those bits.
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.changed(index)) 32 else 16)
            }
            // The body is skipped only when dirty masked with 0x93 equals 146 and the composer
            // permits it. Example: changed 0 with scope and index both unchanged gives dirty 2 |
            // 16 = 18, and 18 and 0x93 is 18, not 146, so the body runs.
            if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1117249557,
                        dirty,
                        -1,
                        "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)"
                    )
                }
                // Throws if index is outside items, so the grid's item count has to match
                // items.size.
                val project = items[index]
                // The remembered slots below are matched by position. The blocks must keep their
                // order, and this group must be closed by endReplaceGroup.
                composer.startReplaceGroup(574526316)
                sourceInformation(
                    composer,
                    "CN(project)*132@4998L64,135@5097L88,141@5336L119,145@5488L72,138@5223L80,149@5678L76,152@5786L24,126@4684L1144:ProjectsGrid.kt#miduwa"
                )
                val title = getTitle(project)
                val thumbPath = getThumbPath(project)
                val modifyTimestamp = getModifyTimeStamp(project)
                // Compares against the project's position in list, not the grid index. With list
                // [a, b, c] and a state of 1, only the cell showing b opens its dropdown.
                val isDropdownExpanded = showMenuPositionState.intValue == list.indexOf(project)

                sourceInformationMarkerStart(composer, 157089407, "CC(remember):ProjectsGrid.kt#9igjgp")
                // Rebuilt when onClick changes or a different project instance arrives. Otherwise
                // the stored action is reused, so ProjectItem receives the same object.
                val clickChanged = composer.changed(onClick) or composer.changedInstance(project)
                var onClickAction = composer.rememberedValue()
                if (clickChanged || onClickAction == Composer.Empty) {
                    onClickAction = ProjectClickAction(onClick, project)
                    composer.updateRememberedValue(onClickAction)
                }
                sourceInformationMarkerEnd(composer)

                sourceInformationMarkerStart(composer, 157092599, "CC(remember):ProjectsGrid.kt#9igjgp")
                // Rebuilt only when list or project is a different instance, since the opener
                // records list.indexOf(project).
                val showMenuChanged = composer.changedInstance(list) or composer.changedInstance(project)
                var onShowMenuClick = composer.rememberedValue()
                if (showMenuChanged || onShowMenuClick == Composer.Empty) {
                    onShowMenuClick = ShowProjectMenuAction(
                        list,
                        project,
                        showMenuPositionState
                    )
                    composer.updateRememberedValue(onShowMenuClick)
                }
                sourceInformationMarkerEnd(composer)

                sourceInformationMarkerStart(composer, 157100278, "CC(remember):ProjectsGrid.kt#9igjgp")
                // Keyed on the project alone; the rename states are captured when the action is
                // built.
                val renameChanged = composer.changedInstance(project)
                var onRenameClick = composer.rememberedValue()
                if (renameChanged || onRenameClick == Composer.Empty) {
                    onRenameClick = ProjectRenameAction(
                        project,
                        targetProjectState,
                        showRenameDialogState
                    )
                    composer.updateRememberedValue(onRenameClick)
                }
                sourceInformationMarkerEnd(composer)

                sourceInformationMarkerStart(composer, 157105095, "CC(remember):ProjectsGrid.kt#9igjgp")
                // Keyed on all three inputs because each one affects the id that reaches onDelete.
                val deleteChanged = composer.changed(onDelete) or composer.changed(getId) or
                    composer.changedInstance(project)
                var onDeleteClick = composer.rememberedValue()
                if (deleteChanged || onDeleteClick == Composer.Empty) {
                    onDeleteClick = ProjectDeleteAction(onDelete, getId, project)
                    composer.updateRememberedValue(onDeleteClick)
                }
                sourceInformationMarkerEnd(composer)

                sourceInformationMarkerStart(composer, 157096623, "CC(remember):ProjectsGrid.kt#9igjgp")
                // No keys are checked, so the dismiss action is built once for this slot and
                // reused afterwards.
                var onDismissMenu = composer.rememberedValue()
                if (onDismissMenu == Composer.Empty) {
                    onDismissMenu = DismissProjectMenuAction(showMenuPositionState)
                    composer.updateRememberedValue(onDismissMenu)
                }
                sourceInformationMarkerEnd(composer)

                // The casts turn values read from the composer's untyped slots back into function
                // types.
                ProjectItem(
                    Modifier,
                    modifyTimestamp,
                    thumbPath,
                    title,
                    getThumbBackground,
                    onClickAction as () -> Unit,
                    onShowMenuClick as () -> Unit,
                    onRenameClick as () -> Unit,
                    onDeleteClick as () -> Unit,
                    onDismissMenu as () -> Unit,
                    isDropdownExpanded,
                    rememberComposableLambda(
                        2036277928,
                        true,
                        ProjectMenuItemsContent(additionalMenuItems, project),
                        composer,
                        54
                    ),
                    rememberComposableLambda(
                        -450275705,
                        true,
                        ProjectItemContent(itemContent, project),
                        composer,
                        54
                    ),
                    composer,
                    805306374,
                    432,
                    0
                )
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached when nothing relevant changed: the composer keeps this cell's previous
                // content and jumps past its group.
                composer.skipToGroupEnd()
            }
        }
    }
