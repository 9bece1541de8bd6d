/*
 * Draws an SVG shape inside the element rectangle with fill, border and shadow. Fill lives in a
 * gradient node drawer that survives SVG changes, while border and shadow live on the SVG drawer,
 * which is rebuilt on each SVG change. Drawing hands the drawer scale-enlarged bounds under an
 * inverse canvas scale. Edges resize separately down to a minimum, and the element can be copied,
 * saved to and restored from two serialized forms.
 */
package com.garlero.engine.scene.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.StageBorderableElement
import com.garlero.engine.scene.StageColorableElement
import com.garlero.engine.scene.StageShadowableElement
import com.garlero.engine.scene.collage.node.GradientColorNodeDrawer
import com.garlero.engine.scene.serialization.BasicStageElementJsonEntity
import com.garlero.engine.scene.serialization.ShapeStageElementJsonEntity
import com.garlero.engine.scene.serialization.StageJsonSerializableEntity
import com.garlero.engine.scene.shape.drawer.SvgShapeDrawer
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.toModel
import com.garlero.engine.scene.text.toSerializable
import com.garlero.engine.scene.text.shadow.ShadowConfig
import com.garlero.engine.scene.text.shadow.getSerializable
import com.garlero.engine.scene.text.shadow.getSerializableEntity
import com.garlero.engine.templates.entity.toColorModel
import com.garlero.engine.templates.entity.toSerializable

class ShapeStageElement(x: Float, y: Float, svg: String) : BasicStageElement(x, y), ResizeAbleElement,
    StageColorableElement, StageBorderableElement, StageShadowableElement, StageJsonSerializableEntity {
    override var shadowConfig: ShadowConfig? = null
        set(value) {
            field = value
            shapeDrawer.shadowConfig = value
        }
    private val paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 10f
    }

    private val nodeDrawer = GradientColorNodeDrawer(ElementColorModel(Color.WHITE))
    var shapeDrawer: SvgShapeDrawer = SvgShapeDrawer(svg, nodeDrawer)
    private var svg: String = svg
        /**
         * Rebuilding keeps the fill, since the same nodeDrawer is passed on, but border and shadow
         * held by the old drawer are not carried over, so set them after changing the SVG.
         */
        private set(value) {
            field = value
            shapeDrawer = SvgShapeDrawer(svg, nodeDrawer)
        }

    fun changeSvg(svg: String) {
        this.svg = svg
    }

    init {
        // Fit the shape into a 300x300 box while keeping the SVG aspect ratio
        shapeDrawer.getOriginAspectRatio().also {
            // The ratio acts as width over height: 2 gives a 300 by 150 rect, 0.5 gives 150 by
            // 300.
            if(it > 1) {
                rect.set(0F, 0F, 300F, 300F / it)
            } else {
                rect.set(0F, 0F, 300F * it, 300F)
            }
        }
    }

    override fun countDrawHashCode(time: Long): Int {
        // Each drawn property is multiplied by 31 and added to the base hash, so changes to rect,
        // colors, border or shadow feed into the value.
        return super.countDrawHashCode(time) + rect.hashCode() * 31 +
                color.hashCode() * 31 + borderColor.hashCode() * 31 + borderWidth.hashCode() * 31 +
                (shadowConfig?.hashCode() ?: 0) * 31
    }

    val m = Matrix()
    val r = RectF()

    /**
     * Scales rect about its centre into r and scales the canvas by the inverse about the same
     * centre, so the drawer works in enlarged coordinates that land back on rect; with scale 2,
     * rect (0,0,100,100) becomes r (-50,-50,150,150).
     */
    override fun drawSimple(canvas: Canvas, time: Long) {
        m.reset()
        m.postScale(scale, scale, rect.centerX(), rect.centerY())
        r.set(rect)
        m.mapRect(r)
        canvas.save()
        canvas.scale(1/scale, 1/scale, rect.centerX(), rect.centerY())
        shapeDrawer.drawShape(canvas, r, scale)
        canvas.restore()
    }

    /**
     * Positive sizeChange pushes the edge outward; a shrink stops at the minimum, so width 150
     * with LEFT and -80 moves left by only 50, leaving 100, and a side already under the minimum
     * grows by at least the shortfall.
     */
    override fun resize(sizeChange: Float, direction: ResizeAbleElement.ResizeDirection) {
        when (direction) {
            ResizeAbleElement.ResizeDirection.LEFT ->
                rect.left -= sizeChange.coerceAtLeast(minWidth - rect.width())

            ResizeAbleElement.ResizeDirection.RIGHT ->
                rect.right += sizeChange.coerceAtLeast(minWidth - rect.width())

            ResizeAbleElement.ResizeDirection.TOP ->
                rect.top -= sizeChange.coerceAtLeast(minHeight - rect.height())

            ResizeAbleElement.ResizeDirection.BOTTOM ->
                rect.bottom += sizeChange.coerceAtLeast(minHeight - rect.height())
        }
        matrixChangedListener?.invoke()
    }

    override fun getSupportedDirections(): List<ResizeAbleElement.ResizeDirection> =
        listOf(
            ResizeAbleElement.ResizeDirection.RIGHT, ResizeAbleElement.ResizeDirection.LEFT,
            ResizeAbleElement.ResizeDirection.TOP, ResizeAbleElement.ResizeDirection.BOTTOM,
        )

    /**
     * Starts as the node drawer's initial white and is kept in step with nodeDrawer.color by the
     * color setter.
     */
    private var colorModel: ElementColorModel = nodeDrawer.color

    override var color: ElementColorModel
        get() = colorModel
        set(value) {
            colorModel = value
            nodeDrawer.color = value
        }

    /**
     * Border color and width have no field here and read from whichever drawer is current.
     */
    override var borderColor: ElementColorModel
        get() = shapeDrawer.borderColor
        set(color) {
            shapeDrawer.borderColor = color
        }
    override var borderWidth: Float
        get() = shapeDrawer.borderWidth
        set(width) {
            shapeDrawer.borderWidth = width
        }

    /**
     * The new element's fitted rect is overwritten with this one's; colors and shadow are assigned
     * by reference, not cloned.
     */
    fun copy(): ShapeStageElement {
        return ShapeStageElement(
            rect.left, rect.top, svg,
        ).also {
            it.rect.set(rect)
            copyBaseParametersTo(it)
            it.color = color
            it.borderColor = borderColor
            it.borderWidth = borderWidth
            it.shadowConfig = shadowConfig
        }
    }

    fun getSerializable(): ShapeElementSerializable {
        return ShapeElementSerializable(
            basic = getBasicSerializable(),
            rect = toSerializable(rect),
            svg = svg,
            fillColor = toSerializable(color),
            borderColor = toSerializable(borderColor),
            borderWidth = borderWidth,
            shadowConfig = shadowConfig?.getSerializable()
        )
    }

    /**
     * The SVG is not restored here, so the element must already be built with the saved SVG; a
     * missing shadow leaves the current one in place.
     */
    fun restore(serializable: ShapeElementSerializable) {
        restore(serializable.basic)
        rect.set(toRectF(serializable.rect))
        this.color = toModel(serializable.fillColor)
        borderColor = toModel(serializable.borderColor)
        borderWidth = serializable.borderWidth
        serializable.shadowConfig?.also { shadowConfig = ShadowConfig.fromSerializable(it) }
    }

    private fun readFromJsonEntity(data: ShapeStageElementJsonEntity) {
        restoreFromSerializableEntity(data)
        rect.set(data.elementRect)
        // The SVG swap must come before border and shadow, because it replaces the drawer that
        // stores them.
        changeSvg(data.svg)
        color = toColorModel(data.fillColor)
        borderColor = toColorModel(data.borderColor)
        borderWidth = data.borderWidth
        data.shadowConfig?.also { shadowConfig = ShadowConfig.fromSerializableEntity(it) }
    }

    override fun getJsonEntity(): BasicStageElementJsonEntity {
        val entity = ShapeStageElementJsonEntity()
        getBasicSerializableToEntity(entity)
        entity.elementRect.set(rect)
        entity.svg = svg
        entity.fillColor = color.toSerializable()
        entity.borderColor = borderColor.toSerializable()
        entity.borderWidth = borderWidth
        entity.shadowConfig = shadowConfig?.getSerializableEntity()
        return entity
    }

    companion object {
        /**
         * Applied by resize; the init fit and restore set rect without checking them.
         */
        const val minWidth = 100F
        const val minHeight = 100F

        /**
         * The saved rect's corner goes to the constructor, and restore then sets the full rect.
         */
        fun createFrom(data: ShapeElementSerializable): ShapeStageElement {
            return ShapeStageElement(data.rect.left, data.rect.top, data.svg).also { it.restore(data) }
        }

        fun createFrom(data: ShapeStageElementJsonEntity, loader: StickerLoader): ShapeStageElement {
            return ShapeStageElement(data.elementRect.left, data.elementRect.top, data.svg).also { it.readFromJsonEntity(data) }
        }
    }
}
