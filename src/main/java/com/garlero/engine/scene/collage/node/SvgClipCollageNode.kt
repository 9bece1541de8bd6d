/*
 * Clips a delegate node to a shape parsed from SVG path data. Each layout pass scales the shape
 * into the given bounds, inset by half the spacing. It then intersects the shape with the parent
 * region and passes that region and a rectangle on to the delegate. Drawing, hit tests, edit state
 * and node lookup go to the delegate.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region

import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.vector.PathParser

import com.garlero.engine.geometry.fitInside

class SvgClipCollageNode(svgString: String, private val delegate: CollageNode, private val flexibleScale: Boolean = false) : CollageNode() {

    private val pathParser = PathParser()

    private val originPath: Path
    private val svgRect = RectF()

    init {
        // Construction throws unless the parsed Compose path is backed by an
        // android.graphics.Path.
        val cPath = pathParser.parsePathString(svgString).toPath()
        originPath = if (cPath is AndroidPath)
            cPath.internalPath
        else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        originPath.computeBounds(svgRect, false)
    }

    fun getOriginPathBounds(bounds: RectF) {
        originPath.computeBounds(bounds, false)
    }

    /**
     * Width over height of the parsed shape, or 1 when its height is not positive.
     */
    val aspectRatio get() = if (svgRect.height() > 0) svgRect.width() / svgRect.height() else 1f

    private val buf = RectF()
    private val path = Path()
    private val cropRect = RectF()
    val region = Region()

    override fun computeClipPathAndBounds(
        bounds: RectF,
        parentRegion: Region,
        progress: Float, spacing: Float
    ) {
        buf.set(bounds)
        super.computeClipPathAndBounds(bounds, parentRegion, progress, spacing)
        cropRect.set(svgRect)

        fun getClipPathBounds(out: RectF) {
            val halfSpacing = spacing / 2
            // Mutates buf, so the flexible branch below passes the inset rectangle to the
            // delegate.
            buf.inset(halfSpacing, halfSpacing)

            out.fitInside(buf)

            path.set(originPath)
            // Moving the shape's bounds to the origin lets the scale and translate below place it
            // exactly.
            path.offset(-svgRect.left, -svgRect.top)
            path.fillType = Path.FillType.EVEN_ODD
            val m = Matrix()
            // Fixed mode scales the shape to cropRect after fitInside; flexible mode stretches it
            // to the inset bounds, so a 100 by 50 shape in 220 by 120 bounds with spacing 20
            // scales by 2 both ways and moves to 10, 10.
            if (!flexibleScale) {
                val sx = out.width() / svgRect.width()
                val sy = out.height() / svgRect.height()
                m.setScale(sx, sy)
                m.postTranslate(out.left, out.top)
            } else {
                val sx = buf.width() / svgRect.width()
                val sy = buf.height() / svgRect.height()
                m.postScale(sx, sy)
                m.postTranslate(bounds.left + halfSpacing, bounds.top + halfSpacing)
            }
            path.transform(m)
        }

        getClipPathBounds(cropRect)
        region.setPath(path, parentRegion)
        if (!flexibleScale) {
            delegate.computeClipPathAndBounds(cropRect, region, progress, spacing)
        } else {
            delegate.computeClipPathAndBounds(buf, region, progress, spacing)
        }
    }

    override fun draw(c: Canvas) {
        delegate.draw(c)
    }

    override fun hitClipRegion(x: Float, y: Float): CollageNode? {
        return delegate.hitClipRegion(x, y)
    }

    override fun traverseClipPath(action: (Path) -> Unit) {
        if (delegate !is BasicRectCollageNode) {
            delegate.traverseClipPath(action)
        }
    }

    override fun containsNode(node: CollageNode): Boolean {
        return delegate.containsNode(node)
    }

    override fun setEditActive(isActive: Boolean) {
        delegate.setEditActive(isActive)
    }
}
