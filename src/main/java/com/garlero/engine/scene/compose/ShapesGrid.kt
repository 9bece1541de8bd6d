/*
 * Shows a three-column, lazily built grid of SVG shapes loaded from a repository, and applies a
 * tapped shape to the stage. The list starts empty and fills once loading finishes, so the grid
 * first composes with no cells. A tap reads the stage's current target at that moment, changes the
 * stage, then reports the chosen wrapper through onSelected.
 */
package com.garlero.engine.scene.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.garlero.engine.data.ShapesRepoImpl
import com.garlero.engine.data.SvgShapeWrapper
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.compose.molecules.ShapeElementMolecule
import com.garlero.engine.scene.shape.ShapeStageElement

@Composable
fun ShapesGrid(
    stage: Stage,
    modifier: Modifier = Modifier,
    onSelected: (SvgShapeWrapper) -> Unit = {}
) {
    val context = LocalContext.current
    // With no keys, the producer runs once while this composable stays in composition, building a
    // new ShapesRepoImpl from the current context. Until getSvgShapes returns, the empty initial
    // value renders zero items.
    val svgs by produceState<List<SvgShapeWrapper>>(initialValue = emptyList()) {
        value = ShapesRepoImpl(context).getSvgShapes()
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each cell is square because of aspectRatio(1f). The padding comes before clickable, so
        // the 8dp margin around each shape does not react to taps.
        items(svgs) { svgWrap ->
            ShapeElementMolecule(
                modifier = Modifier
                    .aspectRatio(1f)
                    .padding(8.dp)
                    .clickable(
                        role = Role.Button,
                        interactionSource = remember { MutableInteractionSource() },
                        indication = remember { ripple(bounded = false, color = Color.Black.copy(alpha = 0.15f)) }
                    ) {
                        // Replace the svg of the selected shape element, or add a new shape element
                        val target = stage.target
                        // The safe cast sends every non-shape target, including a null target, to
                        // the add branch instead of throwing.
                        val shapeElement = target as? ShapeStageElement
                        if (shapeElement != null) {
                            shapeElement.changeSvg(svgWrap.svg)
                        } else {
                            // A new element is placed at position (0f, 0f).
                            stage.addElement(ShapeStageElement(0f, 0f, svgWrap.svg))
                        }

                        // This runs after the stage change in both branches, so the callback
                        // always sees the updated stage.
                        onSelected(svgWrap)
                    },
                shapeInstance = svgWrap
            )
        }
    }
}
