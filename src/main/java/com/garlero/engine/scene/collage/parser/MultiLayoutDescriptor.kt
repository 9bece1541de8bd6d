/*
 * Deserializes a "multi" collage layout, whose child descriptors are split along a divider line,
 * and builds a MultiCollageNode from it. Child weights become cumulative progress fractions, one
 * for each divider. The child nodes are built first, then optionally reversed together with those
 * fractions. Divider helpers are attached once the node's bounds are computed. Visiting forwards
 * to each child descriptor.
 */
package com.garlero.engine.scene.collage.parser

import com.garlero.engine.drawer.strategy.v2.getStrategy
import com.garlero.engine.geometry.Line
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.collage.node.CollageNode
import com.garlero.engine.scene.collage.node.MultiCollageNode
import com.garlero.engine.scene.collage.node.NodeDrawer
import com.garlero.engine.scene.collage.node.RefreshProgressSegmentStrategy

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("multi")
class MultiLayoutDescriptor(
    private val items: Array<CollageLayoutDescriptor>,
    @Contextual
    private val divideLine: Line,
    @Contextual
    private val refresh: RefreshProgressSegmentStrategy,
    override val weight: Int = 1,
    private val reverse: Boolean = false
) : CollageLayoutDescriptor {

    override fun buildCollageNode(
        drawers: List<NodeDrawer>,
        element: CollageElement
    ): CollageNode {
        var totalWeight = 0
        items.forEach { item -> totalWeight += item.weight }
        // Cumulative weight fraction at each divider between neighbouring items
        val segmentProgressList = Array(items.size - 1) { 0f }
        // The last item is skipped because N items have only N - 1 dividers; weights 1, 2, 1 give
        // running totals 1 and 3 out of 4, so [0.25, 0.75].
        var totalSegmentWeight = 0
        items.forEachIndexed loop@{ index, item ->
            if (index == items.size - 1)
                return@loop
            totalSegmentWeight += item.weight
            segmentProgressList[index] = totalSegmentWeight.toFloat() / totalWeight
        }
        // When reversed, the fractions are reversed and mirrored so they still count from the new
        // first item; weights 1, 3 give [0.25], which becomes [0.75].
        return MultiCollageNode(
            items = items
                .map { it.buildCollageNode(drawers, element) }
                .let { if (reverse) it.reversed() else it },
            lineStrategy = divideLine.getStrategy(),
            refreshStrategy = refresh,
            segmentProgressList = if (reverse) segmentProgressList.reversedArray().map { 1f - it }.toTypedArray() else segmentProgressList
        ).also { node ->
            node.doWhenBoundsComputed {
                addHelpers(element, divideLine) { element.dividerDrawable }
            }
        }
    }

    /**
     * This descriptor is not passed to the visitor itself; only each child's own visit is called.
     */
    override fun visit(visitor: (CollageLayoutDescriptor) -> Unit) {
        items.forEach { item -> item.visit(visitor) }
    }
}
