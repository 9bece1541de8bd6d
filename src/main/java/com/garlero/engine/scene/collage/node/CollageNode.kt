package com.garlero.engine.scene.collage.node

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Bundle

abstract class CollageNode {
  val clipPath: Path = Path()

  // bounds of path calculated from region
  val clipBounds: RectF = RectF()

  // working region of this node's clip
  protected val clipRegion: Region = Region()

  // field used when region is subject of computations
  protected val bufRegion: Region = Region()

  private val lastInputBounds = RectF()
  private val lastInputRegion = Region()

  open fun computeClipPathAndBounds(
    bounds: RectF,
    parentRegion: Region,
    progress: Float,
    spacing: Float
  ) {
    // The path starts as the node's rectangle and is then replaced by the region's outline. This
    // keeps clipPath, clipRegion and clipBounds in agreement.
    clipPath.reset()
    clipPath.addRect(bounds, Path.Direction.CW)
    // reuse our region, and compute intersection with parent without allocating memory

    clipRegion.setPath(clipPath, parentRegion)
    clipRegion.op(parentRegion, Region.Op.INTERSECT)
    clipPath.set(clipRegion.boundaryPath)

    // The bounds come from the region, so they are whole pixels.
    clipBounds.set(clipRegion.bounds)

    lastInputBounds.set(bounds)
    lastInputRegion.set(parentRegion)
  }


  /**
   * Coordinates are truncated by toInt(), so 10.9 tests pixel 10.
   */
  open fun hitClipRegion(x: Float, y: Float): CollageNode? {
    // use precalculated regions
    return if (clipRegion.contains(x.toInt(), y.toInt())) this else null
  }

  /**
   * A plain node never reports itself dirty.
   */
  open fun isDirty(): Boolean {
    return false
  }

  abstract fun draw(c: Canvas)


  open fun setEditActive(isActive: Boolean) {}

  open fun traverseClipPath(action: (Path) -> Unit) {
    action(clipPath)
  }

  /**
   * A leaf contains only itself.
   */
  open fun containsNode(node: CollageNode): Boolean {
    return this == node
  }

  open fun restoreBasic(b: Bundle) {}
  open fun saveBasic(b: Bundle) {}
}
