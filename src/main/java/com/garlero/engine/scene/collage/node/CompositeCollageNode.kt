/*
 * A node that splits its clip area in two along a segment, at the point set by divisionProgress,
 * and hands one side to each child node to lay out, draw and hit-test. Layout work in
 * computeClipPathAndBounds runs inside Cacher, so it only repeats when the bounds, parent region
 * or progress hash changes, or when this node or a child reports dirty. A drag helper from
 * getHelper moves the split point, clamps it, and resets the cache so the next layout pass
 * recomputes both sides. Save and restore nest each child's state in its own sub-Bundle.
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
import com.garlero.engine.geometry.Segment
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.StageElementHelper

class CompositeCollageNode(
    val firstNode: CollageNode,
    val secondNode: CollageNode,
    lineStrategy: LineStrategy2,
    private val refreshSegment: RefreshProgressSegmentStrategy,
    progress: Float = .5f,
) : CollageNode() {

    /**
     * One-shot callback: the wrapper clears itself after running, so it fires on the first
     * recompute after registration only.
     */
    private var doWhenBoundsComputed: (() -> Unit)? = null

    private val clipStrategy = BasicClipPathStrategy2(lineStrategy)

    private val bufPath = Path()
    private val segment = Segment()
    private var helper: BasicStageElement.ElementHelper? = null
    private val cacher = Cacher()

    private var divisionProgress: Float = progress

    fun doWhenBoundsComputed(action: CompositeCollageNode.() -> Unit) {
        doWhenBoundsComputed = {
            this@CompositeCollageNode.action()
            doWhenBoundsComputed = null
        }
    }

    /**
     * Any dirty child forces this node to relayout too, since the children's areas depend on the
     * split.
     */
    override fun isDirty(): Boolean =
        cacher.isDirty() or firstNode.isDirty() or secondNode.isDirty()

    override fun computeClipPathAndBounds(
        bounds: RectF,
        parentRegion: Region,
        progress: Float,
        spacing: Float,
    ) {
        // The whole block is skipped when the inputs hash matches the last run and nothing is
        // dirty.
        cacher.doWhenChanged(isDirty(), bounds, parentRegion, progress) {
            super.computeClipPathAndBounds(bounds, parentRegion, progress, spacing)

            // The segment is refreshed from the new clipBounds before either side's path is built,
            // so both sides share the same dividing line.
            refreshSegment.refresh(segment, clipBounds)

            // First node
            bufPath.reset()
            bufPath.set(clipStrategy.getClipPath(clipBounds, divisionProgress, true, segment))
            // The side's path is intersected with this node's own clip region, so a child never
            // gets area outside its parent.
            bufRegion.setPath(bufPath, clipRegion)
            val firstNodeBounds = bufRegion.bounds

            this.firstNode.computeClipPathAndBounds(
                RectF(firstNodeBounds),
                bufRegion,
                divisionProgress,
                spacing
            )

            // Second node
            bufPath.reset()
            bufPath.set(clipStrategy.getClipPath(clipBounds, divisionProgress, false, segment))
            bufRegion.setPath(bufPath, clipRegion)
            val secondNodeBounds = bufRegion.bounds

            this.secondNode.computeClipPathAndBounds(
                RectF(secondNodeBounds),
                bufRegion,
                divisionProgress,
                spacing
            )

            // This runs only inside the cached block, so a registered action waits until an actual
            // recompute happens.
            doWhenBoundsComputed?.invoke()
            // This keeps the drag handle on the split point after the bounds move.
            helper?.translateTo(segment.getProgressPoint(divisionProgress))
        }
    }

    /**
     * The first child is tested before the second, and this node's own region is tested only when
     * neither child claims the point.
     */
    override fun hitClipRegion(x: Float, y: Float): CollageNode? =
        this.firstNode.hitClipRegion(x, y)
            ?: this.secondNode.hitClipRegion(x, y)
            ?: super.hitClipRegion(x, y)

    override fun draw(c: Canvas) {
        this.firstNode.draw(c)
        this.secondNode.draw(c)
    }

    override fun traverseClipPath(action: (Path) -> Unit) {
        firstNode.traverseClipPath(action)
        secondNode.traverseClipPath(action)
    }

    inner class Helper(
        private val elementHelper: BasicStageElement.ElementHelper,
    ) : StageElementHelper() {

        override fun onHelperStart(x: Float, y: Float) {
            setEditActive(true)
        }

        override fun onHelperFinish(x: Float, y: Float) {
            setEditActive(false)
        }

        override fun onProgress(x: Float, y: Float) {
            // The progress is clamped to 0.1–0.9 so neither side collapses. For example, a drag
            // that projects to 0.97 gives 0.9.
            divisionProgress = segment
                .getProgress(PointF(x, y)).coerceAtLeast(0.1f).coerceAtMost(0.9f)
            // The cache is cleared so the next computeClipPathAndBounds reruns with the new
            // progress even if the bounds are unchanged.
            cacher.reset()
            val progressPoint = segment.getProgressPoint(divisionProgress)
            elementHelper.translateTo(progressPoint.x, progressPoint.y)
        }
    }

    override fun saveBasic(b: Bundle) {
        super.saveBasic(b)
        b.putFloat("progress", divisionProgress)
        val bf = Bundle()
        firstNode.saveBasic(bf)
        b.putBundle("first", bf)
        val bs = Bundle()
        secondNode.saveBasic(bs)
        b.putBundle("second", bs)
    }

    override fun restoreBasic(b: Bundle) {
        super.restoreBasic(b)
        // If the key is missing, the split falls back to the centre. The cache is reset because
        // the stored split may differ from the current one.
        divisionProgress = b.getFloat("progress", .5f)
        cacher.reset()
        b.getBundle("first")?.let {
            firstNode.restoreBasic(it)
        }
        b.getBundle("second")?.let {
            secondNode.restoreBasic(it)
        }
    }

    /**
     * The returned helper is kept in the helper field so each layout pass can reposition it.
     */
    fun getHelper(helperDrawableGetter: () -> Drawable?): BasicStageElement.ElementHelper {
        val progressPoint = segment.getProgressPoint(divisionProgress)
        val x = progressPoint.x
        val y = progressPoint.y
        return object : BasicStageElement.ElementHelper(
            x, y
        ) {
            override fun createStageHelper(x: Float, y: Float): StageElementHelper =
                Helper(this)

            override fun drawHelperIcon(canvas: Canvas, b: RectF) {
                // A null drawable falls back to the default icon drawing.
                helperDrawableGetter()?.let {
                    it.setBounds(
                        b.left.toInt(), b.top.toInt(),
                        b.right.toInt(), b.bottom.toInt()
                    )
                    it.draw(canvas)
                } ?: super.drawHelperIcon(canvas, b)
            }
        }.also {
            helper = it
        }
    }

    override fun setEditActive(isActive: Boolean) {
        this.firstNode.setEditActive(isActive)
        this.secondNode.setEditActive(isActive)
    }

    override fun containsNode(node: CollageNode): Boolean =
        firstNode.containsNode(node) || secondNode.containsNode(node)


    inner class Cacher {

        private var curHash = 0
        private var lastHash = 0

        fun doWhenChanged(
            dirty: Boolean,
            bounds: RectF,
            parentRegion: Region,
            progress: Float,
            action: () -> Unit,
        ) {
            // The three inputs are summed into one hash. Progress is scaled so that 0.5 adds
            // 500000, which makes small moves of the split change the hash.
            curHash = (bounds.hashCode() + parentRegion.hashCode()
                    + (progress * 1000_000).toInt())
            if (dirty || curHash != lastHash) {
                action()
            }
            lastHash = curHash
        }

        // A zero lastHash is what isDirty reports as dirty, so after a reset the next
        // doWhenChanged call always runs its action.
        fun reset() {
            lastHash = 0
        }

        internal fun isDirty(): Boolean {
            return lastHash == 0
        }
    }
}
