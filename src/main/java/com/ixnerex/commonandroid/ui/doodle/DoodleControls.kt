/*
 * Builds the Compose controls for a doodle editor: a brush-size slider, a color list and a row of
 * brush icons framed by close and apply buttons. DoodleControls reads its starting values from a
 * shared DoodleState and writes changes back into it. Slider moves set the brush size directly,
 * icon taps call setBrush, and color picks travel through a snapshot flow into
 * DoodleColorCollector. BrushSelectPanel lays out BrushSelectItem icons inside CloseApplyPanel,
 * and its apply button follows the state's undo flag.
 */
package com.ixnerex.commonandroid.ui.doodle

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garlero.engine.model.GradientColor
import com.garlero.engine.paint.compose.DoodleState
import com.garlero.engine.paint.compose.DoodleState.BrushDescriptor
import com.ixnerex.commonandroid.R
import com.ixnerex.commonandroid.ui.components.ColorListContainer
import com.ixnerex.commonandroid.ui.components.GoodSliderTitled
import com.ixnerex.commonandroid.ui.components.TopCircleButton
import com.ixnerex.commonandroid.ui.components.colorWithAlpha
import com.ixnerex.commonandroid.ui.components.rememberColorState
import kotlinx.coroutines.flow.drop

@Composable
fun BrushSelectItem(
    @DrawableRes iconRes: Int,
    selected: Boolean,
    onSelected: () -> Unit
) {
    // Clipping before clickable keeps the ripple inside the 28dp circle. Padding comes after
    // background, so the highlight fills the whole circle while the content area shrinks to 20dp,
    // which is the icon's size.
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .clickable(onClick = onSelected)
            .then(if (selected) Modifier.background(MaterialTheme.colorScheme.primary) else Modifier)
            .padding(4.dp)
    ) {
        // Selected icons shrink to 80% scale and unselected ones return to full size, each change
        // animating over 300 ms.
        val imageSize by animateFloatAsState(
            targetValue = if (selected) 0.8f else 1.0f,
            animationSpec = tween(300)
        )
        Icon(
            modifier = Modifier
                .size(20.dp)
                .graphicsLayer {
                    scaleX = imageSize
                    scaleY = imageSize
                },
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * The defaults let callers omit close and apply handling, and the apply button stays enabled
 * unless applyEnabled is passed as false.
 */
@Composable
fun BrushSelectPanel(
    selectedBrush: BrushDescriptor,
    onBrushSelected: (BrushDescriptor) -> Unit,
    onClose: () -> Unit = {},
    onApply: () -> Unit = {},
    applyEnabled: Boolean = true
) {
    // The brush row is the panel's centered content, so close sits to its left and apply to its
    // right.
    CloseApplyPanel(
        modifier = Modifier.padding(8.dp),
        onClose = onClose,
        onApply = onApply,
        applyEnabled = applyEnabled
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .background(Color(0xFF202037), RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each item is selected when its descriptor equals selectedBrush. A tap only reports
            // the descriptor, and the highlight moves once the caller passes a new selectedBrush
            // back in.
            BrushSelectItem(
                iconRes = com.garlero.engine.R.drawable.ic_brush_basic,
                selected = selectedBrush == BrushDescriptor.RADIAL,
                onSelected = {
                    onBrushSelected(BrushDescriptor.RADIAL)
                }
            )
            BrushSelectItem(
                iconRes = com.garlero.engine.R.drawable.ic_brush_arrow,
                selected = selectedBrush == BrushDescriptor.ARROW,
                onSelected = {
                    onBrushSelected(BrushDescriptor.ARROW)
                }
            )
            BrushSelectItem(
                iconRes = com.garlero.engine.R.drawable.ic_brush_semitransparent,
                selected = selectedBrush == BrushDescriptor.ELLIPTICAL,
                onSelected = {
                    onBrushSelected(BrushDescriptor.ELLIPTICAL)
                }
            )
            BrushSelectItem(
                iconRes = com.garlero.engine.R.drawable.ic_brush_neon,
                selected = selectedBrush == BrushDescriptor.NEON,
                onSelected = {
                    onBrushSelected(BrushDescriptor.NEON)
                }
            )
            BrushSelectItem(
                iconRes = com.garlero.engine.R.drawable.ic_brush_eraser,
                selected = selectedBrush == BrushDescriptor.ERASER,
                onSelected = {
                    onBrushSelected(BrushDescriptor.ERASER)
                }
            )
        }
    }
}

@Composable
fun CloseApplyPanel(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onApply: () -> Unit,
    applyEnabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    // The middle Box takes weight 1, so the two 36dp buttons keep their size at the ends and the
    // content gets all the remaining width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TopCircleButton(
            modifier = Modifier.size(36.dp),
            iconRes = R.drawable.ic_close,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            iconColor = Color.White,
            onClick = onClose
        )
        Box(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(horizontal = 8.dp)
        ) {
            // Content runs in BoxScope, which lets callers such as BrushSelectPanel align it
            // within the middle area.
            content()
        }
        // When applyEnabled is false, the tick button is still shown but cannot be pressed.
        TopCircleButton(
            modifier = Modifier.size(36.dp),
            iconRes = R.drawable.ic_tick,
            enabled = applyEnabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colorScheme.primary),
            iconColor = Color.White,
            onClick = onApply
        )
    }
}

@Composable
fun DoodleControls(
    modifier: Modifier = Modifier,
    state: DoodleState,
    onApply: () -> Unit,
    onCancel: () -> Unit
) {
    // The picker starts from the state's current color at full alpha.
    val colorState = rememberColorState(GradientColor(state.colorState.value), 1f)
    // Keyed on Unit, this effect starts once when the controls enter composition. Collect then
    // suspends for as long as they stay, and leaving composition cancels it. The clear call runs
    // before any color is collected.
    LaunchedEffect(Unit) {
        state.clear()
        // The first emission is the initial color, only later picks are applied to the brush
        snapshotFlow { colorState.colorWithAlpha() }
            .drop(1)
            .collect(DoodleColorCollector(state))
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Slider values go straight into state.brushSize. The label multiplies by 100 and
        // truncates to an integer, so 0.5 shows as 50PX.
        GoodSliderTitled(
            min = BrushSizeSliderMin,
            max = BrushSizeSliderMax,
            step = BrushSizeSliderStep,
            value = state.brushSizeState.value,
            title = "Brush size",
            valueFormatter = {
                "%dPX".format((it * 100).toInt())
            },
            onValue = {
                state.brushSize = it
            }
        )
        // Picks made here change colorState, and the snapshot flow above turns that change into a
        // brush color update.
        ColorListContainer(
            Modifier,
            GradientColor.colors,
            colorState,
            false,
            showAlpha = true
        )
        // The apply button is enabled only while hasUndoState holds true. Brush taps go straight
        // to setBrush, and the new descriptor comes back through brushDescriptorState.
        BrushSelectPanel(
            selectedBrush = state.brushDescriptorState.value,
            onBrushSelected = state::setBrush,
            onClose = onCancel,
            onApply = onApply,
            applyEnabled = state.hasUndoState.value
        )
    }
}

/**
 * Brush size runs from 0.02 to 2 in 0.02 steps, which the slider label shows as 2PX to 200PX.
 */
private const val BrushSizeSliderMin = 0.02f
private const val BrushSizeSliderMax = 2f
private const val BrushSizeSliderStep = 0.02f

/**
 * The preview renders the controls on a grey background with a fresh remembered DoodleState and
 * no-op callbacks.
 */
@Preview(showBackground = true, backgroundColor = 0xFF736F6F)
@Composable
private fun previewDoodleControls() {
    MaterialTheme {
        DoodleControls(
            state = remember { DoodleState() },
            onApply = { },
            onCancel = { }
        )
    }
}
