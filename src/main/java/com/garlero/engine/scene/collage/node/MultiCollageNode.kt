/*
 * Splits one collage area among several child nodes at division points along a segment, then
 * forwards drawing, hit tests, edit state and saving to those children. computeClipPathAndBounds
 * rebuilds the segment from the clip bounds and cuts the remaining region at each point to give
 * every child its slice. An inner Cacher skips that work while nothing changed. Draggable helpers,
 * one per division point, move points between their neighbours and reset the cache so the next
 * pass re-slices.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Bundle

import com.garlero.engine.drawer.strategy.v2.BasicClipPathStrategy2
import com.garlero.engine.drawer.strategy.v2.LineStrategy2
import com.garlero.engine.geometry.Line
import com.garlero.engine.geometry.Segment
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.StageElementHelper
import com.garlero.engine.scene.collage.CollageElement

/**
 * The default progress spaces nodes.size - 1 points evenly, so three nodes get 1/3 and 2/3; at
 * least two nodes are needed because the layout reads the last division point.
 */
class MultiCollageNode(
    val nodes: List<CollageNode>,
    lineStrategy: LineStrategy2,
    private val refreshSegment: RefreshProgressSegmentStrategy,
    progress: Array<Float> = Array(nodes.size - 1) { (it + 1) * (1f / nodes.size) }
) : CollageNode() {

    // One-shot callback run at the end of a recomputed layout; the wrapper set below clears itself
    // after running once.
    private var doWhenBoundsComputed: (() -> Unit)? = null

    fun doWhenBoundsComputed(action: MultiCollageNode.() -> Unit) {
        doWhenBoundsComputed = {
            action()
            doWhenBoundsComputed = null
        }
    }

    private val clipStrategy = BasicClipPathStrategy2(lineStrategy)

    override fun isDirty(): Boolean {
        var curDirty = cacher.isDirty()
        for (n in nodes) {
            curDirty = curDirty or n.isDirty()
        }
        return curDirty
    }

    private val bufPath = Path()

    private val segment = Segment()

    // Starts evenly spaced, then the given progress values are copied over its front, so the array
    // always keeps nodes.size - 1 entries.
    private val divisionProgressPoints: Array<Float> =
        Array(nodes.size - 1) { (it + 1) * (1f / nodes.size) }.also { p ->
            progress.copyInto(p)
        }

    private val tempRegion = Region()
    private val cacher = Cacher()

    private val computeBufRect = RectF()
    override fun computeClipPathAndBounds(bounds: RectF, parentRegion: Region, progress: Float, spacing: Float) {
        cacher.doWhenChanged(isDirty(), bounds, parentRegion, progress) {
            super.computeClipPathAndBounds(bounds, parentRegion, progress, spacing)
            // The segment holding the division points is rebuilt from the current clip bounds, so
            // slices and helpers follow size changes.
            refreshSegment.refresh(segment, clipBounds)

            // tempRegion holds the area not yet given to a child; it starts as this node's whole
            // clip region.
            tempRegion.set(clipRegion)

            for ((i, n) in nodes.withIndex()) {
                if (i != nodes.size - 1) {
                    bufPath.reset()
                    bufPath.set(
                        clipStrategy.getClipPath(
                            clipBounds,
                            divisionProgressPoints[i],
                            false,
                            segment
                        )
                    )
                    // Each child but the last gets the false side of the line at its division
                    // point within the remaining area; with points 1/3 and 2/3, child 0 gets the
                    // part before 1/3 and child 1 the band between 1/3 and 2/3.
                    bufRegion.setPath(bufPath, tempRegion)
                    computeBufRect.set(bufRegion.bounds)
                    n.computeClipPathAndBounds(
                        computeBufRect,
                        bufRegion,
                        divisionProgressPoints[i],
                        spacing
                    )
                    // The remainder becomes the true side of this point within the parent region,
                    // ready for the next child.
                    tempRegion.setPath(
                        clipStrategy.getClipPath(
                            clipBounds,
                            divisionProgressPoints[i],
                            true,
                            segment
                        ), parentRegion
                    )
                }
            }
            bufPath.reset()
            bufPath.set(
                clipStrategy.getClipPath(
                    clipBounds,
                    divisionProgressPoints.last(),
                    true,
                    segment
                )
            )
            // The last child gets the true side of the last division point within what remains.
            bufRegion.setPath(bufPath, tempRegion)
            computeBufRect.set(bufRegion.bounds)
            nodes.last().computeClipPathAndBounds(
                computeBufRect,
                bufRegion,
                divisionProgressPoints.last(),
                spacing
            )
            // Runs after all slices are set, so the callback and helpers see the fresh segment.
            doWhenBoundsComputed?.invoke()
            refreshHelpers()
        }
    }

    override fun hitClipRegion(x: Float, y: Float): CollageNode? {
        for (n in nodes) {
            // Children are tried in list order and the first hit wins; the base test runs only
            // when no child is hit.
            val hited = n.hitClipRegion(x, y)
            if (hited != null) {
                return hited
            }
        }
        return super.hitClipRegion(x, y)
    }

    override fun draw(c: Canvas) {
        for (n in nodes) {
            n.draw(c)
        }
    }

    override fun traverseClipPath(action: (Path) -> Unit) {
        for (n in nodes) {
            n.traverseClipPath(action)
        }
    }

    // Decides whether a layout pass must run by comparing a sum of input hashes with the previous
    // pass; lastHash 0 marks a reset cache.
    inner class Cacher {

        private var lastHash = 0
        private var curHash = 0

        fun doWhenChanged(
            dirty: Boolean,
            bounds: RectF,
            parentRegion: Region,
            progress: Float,
            action: () -> Unit
        ) {
            // Progress 0.25 adds 250000; the array adds its identity hash, which stays the same
            // when its entries change, so code that moves points calls reset.
            curHash = bounds.hashCode() + parentRegion.hashCode() + (progress * 1000000).toInt() +
                    divisionProgressPoints.hashCode()
            val isNotEqClip = dirty || curHash != lastHash
            if (isNotEqClip) {
                action()
            }
            // Stored even when nothing ran, so the next call compares against these inputs.
            lastHash = curHash
        }

        fun reset() {
            lastHash = 0
        }

        internal fun isDirty(): Boolean {
            return lastHash == 0
        }
    }

    private val pointsKey = "divPoints"

    override fun saveBasic(b: Bundle) {
        super.saveBasic(b)
        // Child states go in node order, so restoreBasic can match them by index.
        b.putFloatArray(pointsKey, divisionProgressPoints.toFloatArray())
        val nodesBundles = nodes.map {
            Bundle().also { b -> it.saveBasic(b) }
        }
        b.putParcelableArrayList("children", ArrayList<Bundle>().apply {
            addAll(nodesBundles)
        })
    }

    override fun restoreBasic(b: Bundle) {
        super.restoreBasic(b)
        b.getFloatArray(pointsKey)?.let {
            it.toTypedArray().copyInto(divisionProgressPoints)
        }
        b.getParcelableArrayList<Bundle>("children")?.let { bundles ->
            for ((i, b) in bundles.withIndex()) {
                // Bundles beyond the number of children are ignored.
                nodes.getOrNull(i)?.restoreBasic(b)
            }
        }
        // Forces the next layout pass to use the restored points.
        cacher.reset()
    }

    override fun setEditActive(isActive: Boolean) {
        nodes.forEach { it.setEditActive(isActive) }
    }

    override fun containsNode(node: CollageNode): Boolean {
        return nodes.any { it.containsNode(node) }
    }

    private val helpers = ArrayList<BasicStageElement.ElementHelper>()

    private fun refreshHelpers() {
        divisionProgressPoints.forEachIndexed { i, progress ->
            val p = segment.getProgressPoint(progress)
            helpers.getOrNull(i)?.translateTo(p)
        }
    }

    // Helper positions come from the segment as last refreshed by a layout pass; refreshHelpers
    // later moves helper i to point i.
    fun addHelpers(element: CollageElement, divideLine: Line, helperDrawableGetter: () -> Drawable?) {
        divisionProgressPoints.forEachIndexed { i, progress ->
            val p = segment.getProgressPoint(progress)
             val h = ElementHelper(p.x, p.y, helperDrawableGetter, i).apply {
                setRotation(getHelperRotation(divideLine) + 90)
                setShouldShowHelper {
                    // A helper shows only beside the child holding the active node: with it in
                    // child 1, helpers 0 and 1 show; with no active node, or index -1, none shows.
                    element.activeNode?.let { activeNode ->
                        nodes.indexOfFirst {
                            it.containsNode(activeNode)
                        }.let { index ->
                            index - 1 <= i && i <= index
                        }
                    } ?: false
                }
            }
            element.addHelper(h)
            helpers.add(h)
        }
    }

    private inner class ElementHelper(x: Float, y: Float,
                                      val helperDrawableGetter: () -> Drawable?,
                                      val index: Int) : BasicStageElement.ElementHelper(x, y) {

        override fun createStageHelper(x: Float, y: Float): StageElementHelper {
            return Helper(this, index)
        }

        override fun drawHelperIcon(canvas: Canvas, b: RectF) {
            helperDrawableGetter()?.let {
                it.setBounds(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt())
                it.draw(canvas)
            } ?: super.drawHelperIcon(canvas, b)
        }
    }

    private inner class Helper(val elementHelper: BasicStageElement.ElementHelper, val index: Int) : StageElementHelper() {

        override fun onHelperStart(x: Float, y: Float) {
            // All children stay edit-active for the whole drag, until onHelperFinish.
            this@MultiCollageNode.setEditActive(true)
        }

        override fun onHelperFinish(x: Float, y: Float) {
            this@MultiCollageNode.setEditActive(false)
        }

        override fun onProgress(x: Float, y: Float) {
            val r = 0f
            // Neighbouring points bound the drag; reading past either end of the array throws, so
            // the first point is limited below by 0 and the last above by 1.
            val prevProgress = try {
                divisionProgressPoints[index - 1]
            } catch (e: IndexOutOfBoundsException) {
                r
            }
            val nextProgress = try {
                divisionProgressPoints[index + 1]
            } catch (e: IndexOutOfBoundsException) {
                r + 1f
            }

            // With points 0.33 and 0.66, dragging point 0 to 0.8 stops at 0.66.
            val progress = segment.getProgress(PointF(x, y))
                .coerceAtLeast(prevProgress)
                .coerceAtMost(nextProgress)
            divisionProgressPoints[index] = progress
            segment.getProgressPoint(progress).let {
                elementHelper.translateTo(it.x, it.y)
            }
            // The cache hash cannot see edits to the points, so a reset is needed to re-slice.
            cacher.reset()
        }
    }
}
