/*
 * Shows a floating action menu beside whichever element a Stage currently targets.
 * rememberStagePopupMenuState turns the stage's target flow into a visibility flag and a copy of
 * the element's bounds. StageElementPopupMenu animates a rounded card of action items in and out
 * from that flag. StagePopupMenu fills the available area and places its content centred
 * horizontally on the bounds, below them or above them. The bounds are multiplied by the layout's
 * width and height, so they are expected as fractions from 0 to 1.
 */
package com.garlero.engine.scene

import android.graphics.RectF
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

@Composable
fun rememberStagePopupMenuState(stage: Stage): StagePopupMenuState {
    // Keyed on stage, so a new stage gets a fresh state, and the effect below restarts with the
    // same key to collect from the new stage.
    val state = remember(stage) { StagePopupMenuState() }
    LaunchedEffect(stage) {
        // One scratch rect is reused for every emission, so getElementBounds fills it without a
        // new allocation per call.
        val tempBounds = RectF()
        stage.targetStateFlow.collect { element ->
            if (element == null) {
                // A null target hides the menu but keeps the last bounds, so the card stays in
                // place while it animates out.
                state.isVisible.value = false
            } else {
                element.getElementBounds(tempBounds)
                // The reused RectF is copied before it is stored, so each element gives the state
                // a new value.
                state.elementBounds.value = RectF(tempBounds)
                state.isVisible.value = true
            }
        }
    }
    return state
}

@Composable
fun StageElementPopupMenuItem(image: ImageVector, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val interactionSource = remember { MutableInteractionSource() }
    // The ripple is unbounded with a 16dp radius, so it spreads around the icon instead of being
    // clipped to the Box; remembering it reuses one instance across recompositions.
    val indication = remember { ripple(bounded = false, radius = 16.dp, color = Color.Black.copy(0.15f)) }
    Box(
        modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(2.dp)
    ) {
        Icon(image, contentDescription = "icon")
    }
}

@Composable
fun RowScope.BasicStageLabelPopUpActionItems(onDelete: () -> Unit, onDuplicate:() -> Unit) {
    // Duplicate comes first and delete second in the row. At 24dp each, with 2dp item padding on
    // every side, 20dp is left for the icon.
    StageElementPopupMenuItem(
        onClick = onDuplicate,
        image = Icons.Default.ContentCopy,
        modifier = Modifier.size(24.dp)
    )
    StageElementPopupMenuItem(
        onClick = onDelete,
        image = Icons.Default.DeleteOutline,
        modifier = Modifier.size(24.dp)
    )
}

@Composable
fun StageElementPopupMenu(
    stage: Stage,
    modifier: Modifier = Modifier,
    items: @Composable RowScope.() -> Unit
) {
    val state = rememberStagePopupMenuState(stage)
    StagePopupMenu(state, modifier) {
        AnimatedVisibility(
            state.isVisible.value,
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            // The outer 16dp vertical padding sits outside the shadow and the card, so it counts
            // in the measured height and leaves a 16dp gap between the element's edge and the card
            // once StagePopupMenu places it.
            Box(
                Modifier
                    .padding(vertical = 16.dp)
                    .shadow(4.dp, RoundedCornerShape(24.dp))
                    .clip(RoundedCornerShape(24.dp))
                    .background(Color.White)
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Row(Modifier.align(Alignment.Center), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                    // Icon takes its default tint from LocalContentColor, so providing black makes
                    // every icon in items draw black on the white card.
                    val tint = LocalContentColor.provides(Color.Black)
                    CompositionLocalProvider(tint) { items() }
                }
            }
        }
    }
}

@Composable
fun StagePopupMenu(
    state: StagePopupMenuState,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)
) {

    val measurePolicy = remember(state) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // The minimum size is lowered to 1 px while the incoming maximum is kept, so each
                // child wraps its content instead of being stretched to the full area.
                val placeables = measurables.map { measurable ->
                    measurable.measure(constraints.copy(minWidth = 1, minHeight = 1))
                }
                // The layout claims the whole available area so the fractional bounds scale
                // against it.
                val layoutWidth = constraints.maxWidth
                val layoutHeight = constraints.maxHeight
                return layout(layoutWidth, layoutHeight) {
                    placeables.forEach { placeable ->
                        val bounds = state.elementBounds.value
                        // Example: width 1000, bounds left 0.2 and right 0.6, popup 200 wide gives
                        // (400 - 200) / 2 + 200 = 300, centred over the element.
                        val x = (layoutWidth * bounds.width() - placeable.width) / 2 + (layoutWidth * bounds.left)
                        // Place below the element, or above it when there is not enough room below
                        val y = if (placeable.height > (1f - bounds.bottom) * layoutHeight) {
                            (layoutHeight * bounds.top) - placeable.height
                        } else (layoutHeight * bounds.bottom)
                        // Vertical example: height 2000 and bottom 0.9 leave 200 px below, so a
                        // 300 px popup goes above instead, with top 0.8 at 1600 - 300 = 1300.
                        // placeRelative mirrors x in right-to-left layouts.
                        placeable.placeRelative(x.toInt(), y.toInt())
                    }
                }
            }
        }
    }

    // Every root node that content emits becomes a child here and is measured and placed by the
    // policy above.
    Layout(content, modifier, measurePolicy)
    Column { }
}
