/*
 * Decodes a JSON collage pack into its item descriptors, then answers lookups by list position or
 * by id. A lookup by id falls back to the first item when no id matches. Cell counting walks an
 * item's descriptor tree through visit, and the same root descriptor builds the renderable node
 * tree.
 */
package com.garlero.engine.scene.collage.parser

import android.util.Log
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.collage.node.CollageNode
import com.garlero.engine.scene.collage.node.NodeDrawer

class CollagePack(json: String) {
    private val items: Array<CollageItemDesc>
    val name: String
    val title: String

    val size: Int
        get() = items.size

    fun getNodeId(position: Int): Int {
        return items[position].id
    }

    fun dumpSvgPaths(): List<String> {
        val list = java.util.ArrayList<String>()
        items.forEach {
            if (it.node is SVGCollageLayoutDescriptor) {
                list.add(it.node.path)
            }
        }
        return list
    }

    /**
     * This block runs after the property declarations, so items is set before getNodeId(0) reads
     * it. An empty items array makes index 0 and first() throw.
     */
    init {
        val desc = format.decodeFromString(CollagePackDesc.serializer(), json)
        items = desc.items
        name = desc.name
        // The title comes from the first item's cell count, for example "3 photo".
        title = getImageCellsCount(getNodeId(0)).toString() + " photo"
    }

    private fun getNodeById(id: Int): CollageItemDesc {
        return items.firstOrNull { it.id == id } ?: items.first()
    }

    fun getImageCellsCount(collageId: Int): Int {
        val cells = getNodeById(collageId)
        var cellsCount = 0
        cells.node.visit {
            Log.d("bbb", "getImageCellsCount: ${it.javaClass.canonicalName}")
            if (it is SimpleCollageLayoutDescriptor) {
                cellsCount++
            }
        }
        // A tree with three SimpleCollageLayoutDescriptor nodes gives 3. A tree with none, such as
        // a lone blank leaf, reports 2.
        return if (cellsCount < 1) {
            2
        } else {
            cellsCount
        }
    }

    internal fun buildNodeFor(
        element: CollageElement,
        drawers: List<NodeDrawer>,
        nodeId: Int
    ): CollageNode {
        return getNodeById(nodeId).node.buildCollageNode(drawers, element)
    }

}
