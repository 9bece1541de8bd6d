/*
 * Describes a collage layout that clips one nested layout with an SVG path, stored as the
 * "svgclip" entry of the serialized layout format. To build a node, it first builds the child's
 * node from the same drawers and element, then wraps that node in the clip node.
 */
package com.garlero.engine.scene.collage.parser

import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.collage.node.CollageNode
import com.garlero.engine.scene.collage.node.NodeDrawer
import com.garlero.engine.scene.collage.node.SvgClipCollageNode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("svgclip")
class SVGCollageLayoutDescriptor(
    val path: String,
    val child: CollageLayoutDescriptor,
    override val weight: Int = 1,
    val flexScale: Boolean = false
) : CollageLayoutDescriptor {

    override fun buildCollageNode(
        drawers: List<NodeDrawer>,
        element: CollageElement
    ): CollageNode {
        // Only path, the built child and flexScale reach the clip node; weight is not passed on
        // here.
        return SvgClipCollageNode(
            path = path,
            child = child.buildCollageNode(drawers, element),
            flexScale = flexScale,
        )
    }

    /**
     * Delegates entirely to the child, so this method itself never calls the visitor with this
     * descriptor.
     */
    override fun visit(visitor: (CollageLayoutDescriptor) -> Unit) {
        child.visit(visitor)
    }

}
