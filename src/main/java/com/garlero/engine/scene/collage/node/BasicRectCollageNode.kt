/*
 * A leaf collage node that draws one NodeDrawer inside its computed clip path. After the base
 * class derives the clip, the new clip bounds are passed to the drawer through doWhenRectChanged.
 * The optional extra node gets the same computation, and its path is reported through
 * traverseClipPath, but draw never paints it.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.Log
import com.garlero.engine.drawer.strategy.v2.doWhenRectChanged

class BasicRectCollageNode(
    drawer: NodeDrawer,
    private val fakePathNode: CollageNode? = null
) : CollageNode() {
    var drawer: NodeDrawer = drawer
        private set
    private val TAG = "BasicRectCollageNode"

    internal var dontClip = false

    private val drawerRect = RectF()

    fun setNewDrawer(d: NodeDrawer) {
        Log.d(TAG, "setNewDrawer() called with: d = $d")
        drawer = d
        // Resets the cached rect that doWhenRectChanged compares against, so the next comparison
        // starts from an empty rect.
        drawerRect.set(0f, 0f, 0f, 0f)
        drawer.bounds.set(clipBounds)
    }

    override fun setEditActive(isActive: Boolean) {
        (drawer as? ImageNodeDrawer)?.setEditActive(isActive)
    }

    override fun computeClipPathAndBounds(
        bounds: RectF,
        parentRegion: Region,
        progress: Float,
        spacing: Float
    ) {
        super.computeClipPathAndBounds(bounds, parentRegion, progress, spacing)
        clipBounds.doWhenRectChanged(drawerRect) {
            drawer.setBounds(clipBounds)
        }

        fakePathNode?.computeClipPathAndBounds(bounds, parentRegion, progress, spacing)
    }

    override fun traverseClipPath(action: (Path) -> Unit) {
        super.traverseClipPath(action)
        fakePathNode?.traverseClipPath(action)
    }

    override fun draw(c: Canvas) {
        // With dontClip set, the drawer paints without clipping. Otherwise the canvas state is
        // restored in finally, even if drawing throws.
        if (dontClip) {
            drawer.draw(c)
        } else {
            val path = clipPath
            val save = c.save()
            c.clipPath(path)
            try {
                drawer.draw(c)
            } finally {
                c.restoreToCount(save)
            }
        }
    }
}
