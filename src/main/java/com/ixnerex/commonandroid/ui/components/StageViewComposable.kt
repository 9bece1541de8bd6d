/*
 * Two composables embed the engine's StageView in Compose and overlay a StageElementPopupMenu on
 * it. In each, a remembered factory configures the view when it is created, and a remembered
 * update lambda re-applies the stage and the current stage time on recomposition. Because
 * timeState.value is read inside update, a change to that state reruns update and pushes the new
 * time into the view. StageView locks its box to the resolution's aspect ratio and passes that
 * ratio to the view. StageFragment leaves sizing to the caller and exposes double tap, fps,
 * disabled and accelerated settings.
 */
package com.ixnerex.commonandroid.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.garlero.engine.scene.BasicStageLabelPopUpActionItems
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageElementPopupMenu
import com.garlero.engine.scene.StageView
import com.ixnerex.commonandroid.ui.AspectRationModel

@Composable
fun StageView(
    modifier: Modifier,
    aspectRationModel: AspectRationModel,
    stage: Stage,
    timeState: State<Long> = remember { mutableStateOf(0L) },
    targetChanged: (StageElement?) -> Unit = {}
) {
    // The ratio is width over height in float division: a 1920 by 1080 resolution gives about
    // 1.78. Without toFloat, integer division would yield 1.
    Box(
        modifier = modifier.aspectRatio(
            aspectRationModel.resolution.w.toFloat() / aspectRationModel.resolution.h,
            matchHeightConstraintsFirst = false
        ),
        contentAlignment = Alignment.TopStart
    ) {

        // Only the target listener, the double-tap no-op and the enabled state are set here alone.
        // Stage and aspect ratio are also set in update, so later changes reach an existing view.
        val viewFactory = remember(stage, aspectRationModel, targetChanged) {
                { context: Context ->
                    StageView(context).apply {
                        setTargetListener(targetChanged)
                        setDoubleTapListener { _ -> }
                        setStage(stage)
                        setAspectRatio(aspectRationModel.resolution.w, aspectRationModel.resolution.h)
                        setDisabled(false)
                    }
                }
        }

        // The key is the State object, not its value. A new time does not rebuild this lambda; it
        // only reruns it through the read inside.
        val update = remember(stage, aspectRationModel, timeState) {
            { stageView: StageView ->
                stageView.setStage(stage)
                stageView.setAspectRatio(
                    aspectRationModel.resolution.w,
                    aspectRationModel.resolution.h
                )
                stageView.setStageTime(timeState.value)
            }
        }

        AndroidView(
            factory = viewFactory,
            update = update,
            modifier = Modifier.matchParentSize()
        )

        // Menu actions are remembered per stage, so a new Stage instance gets fresh callbacks
        // bound to it.
        StageElementPopupMenu(stage, Modifier.matchParentSize()){
            val onDeleteAction = remember(stage) {
                {
                    // The target is read when the action fires, not when it is remembered, so the
                    // currently selected element is acted on. With no target, the action does
                    // nothing.
                    val target = stage.target
                    if (target != null) {
                        stage.removeElement(target)
                    }
                }
            }

            val onDublicateAction = remember(stage) {
                {
                    val target = stage.target
                    if (target != null) {
                        stage.duplicateElement(target)
                    }
                }
            }
            BasicStageLabelPopUpActionItems(
                onDelete =   onDeleteAction,
                onDublicate = onDublicateAction
                )
        }
    }
}

/**
 * This variant does not constrain aspect ratio. The caller's modifier alone sizes the box, which
 * the view then fills.
 */
@Composable
fun StageFragment(
    modifier: Modifier = Modifier,
    targetChanged: (StageElement?) -> Unit = {},
    onDoubleTap: (StageElement) -> Unit = {},
    disabled: Boolean = false,
    stage: Stage = remember { Stage() },
    fps: Float = 90f,
    timeState: State<Long> = remember {
        mutableStateOf(0L)
    },
    accelerated: Boolean = false
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // fps and accelerated are applied only at view creation and are absent from update.
        val stageFactory =
            remember(stage, targetChanged, onDoubleTap, fps, accelerated) {
                {
                        context: android.content.Context ->
                    StageView(context, accelerated = accelerated).apply {
                        // The view's own aspect control is switched off here, unlike in StageView,
                        // which sets an explicit ratio.
                        controlStageAspect = false
                        setTargetListener(targetChanged)
                        setDoubleTapListener(onDoubleTap)
                        setFps(fps)
                        setStage(stage)
                    }
                }
            }
        // disabled is re-applied on every update, so toggling it affects the existing view.
        val stageUpdate = remember(stage, disabled, timeState) {
            {
                    stageView: StageView ->
                stageView.setStage(stage)
                stageView.setDisabled(disabled)
                stageView.setStageTime(timeState.value)

            }
        }
        AndroidView(
            factory = stageFactory,
            update = stageUpdate,
            modifier = Modifier.matchParentSize()
        )

        StageElementPopupMenu(stage, Modifier.matchParentSize()){
            // These actions behave like those in StageView: each reads stage.target on click and
            // ignores a null target.
            val onDeleteAction = remember(stage) {
                {
                    val target = stage.target
                    if (target != null) {
                        stage.removeElement(target)
                    }
                }
            }

            val onDublicateAction = remember(stage) {
                {
                    val target = stage.target
                    if (target != null) {
                        stage.duplicateElement(target)
                    }
                }
            }
            BasicStageLabelPopUpActionItems(
                onDelete =   onDeleteAction,
                onDublicate = onDublicateAction
            )
        }

    }


}
