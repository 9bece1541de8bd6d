/*
 * Holds the Compose-observable settings of a doodle editor (selected brush, colour, size and
 * whether undo is available) and forwards undo and clear commands to an attached RenderView.
 * Choosing a brush through setBrush or changeBrush resets colour and size to that brush's
 * defaults, so any custom colour or size must be set afterwards. Undo availability is pushed from
 * the UndoStore delegate and forced to false by clear.
 */
package com.garlero.engine.paint.compose

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.garlero.engine.paint.Brush
import com.garlero.engine.paint.Painting
import com.garlero.engine.paint.RenderView
import com.garlero.engine.paint.UndoStore

class DoodleState(
    val painting: Painting,
    val inputBitmap: Bitmap? = null
) {
    /**
     * Null until attached; undo and clear do nothing while it is null.
     */
    internal var renderView: RenderView? = null
    internal var resultGetter: (() -> Bitmap?)? = null


    enum class BrushDescriptor {
        RADIAL,
        ARROW,
        ELLIPTICAL,
        NEON,
        ERASER
    }

    private var brushIndex = 0


    val undoStore = UndoStore().apply {
        delegate = object : UndoStore.UndoStoreDelegate {
            override fun historyChanged() {
                refreshUndoState()
            }
        }
    }

    fun undo() {
        renderView?.undoStore?.undo()
    }

    private fun refreshUndoState() {
        _hasUndoState.value = undoStore.canUndo()
    }

    companion object {
        /**
         * Maps by position, so Brush.BRUSHES_LIST needs at least five entries in this order.
         */
        internal fun BrushDescriptor.toBrush(): Brush {
            return when (this) {
                BrushDescriptor.RADIAL -> Brush.BRUSHES_LIST[0]
                BrushDescriptor.ARROW -> Brush.BRUSHES_LIST[1]
                BrushDescriptor.ELLIPTICAL -> Brush.BRUSHES_LIST[2]
                BrushDescriptor.NEON -> Brush.BRUSHES_LIST[3]
                BrushDescriptor.ERASER -> Brush.BRUSHES_LIST[4]
            }
        }
    }

    fun getResult(): Bitmap? {
        return resultGetter?.invoke()
    }

    /**
     * Starts at a fixed 0.2 rather than the radial brush's default weight, which applies only
     * after setBrush.
     */
    val brushSizeState: MutableState<Float> = mutableStateOf(0.2f)

    fun setBrushSize(size: Float) {
        brushSizeState.value = size
    }

    val colorState: MutableState<Int> =
        mutableStateOf(BrushDescriptor.RADIAL.toBrush().defaultColor)

    fun setColor(color: Int) {
        colorState.value = color
    }

    val brushDescriptorState: MutableState<BrushDescriptor> = mutableStateOf(BrushDescriptor.RADIAL)

    fun setBrush(brushDescriptor: BrushDescriptor) {
        brushDescriptorState.value = brushDescriptor
        brushDescriptor.toBrush().let {
            setColor(it.defaultColor)
            setBrushSize(it.defaultWeight)
        }
    }

    fun changeBrush() {
        // The index starts at zero, so the first call selects RADIAL again; five calls cycle
        // through every descriptor, and the sixth returns to RADIAL.
        setBrush(BrushDescriptor.entries[(brushIndex++) % BrushDescriptor.entries.size])
    }


    fun clear() {
        renderView?.clearAll()
        _hasUndoState.value = false
    }

    private val _hasUndoState = mutableStateOf(false)
    val hasUndoState: State<Boolean> = _hasUndoState
}
