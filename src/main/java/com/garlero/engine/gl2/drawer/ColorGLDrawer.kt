/*
 * Clears the bound framebuffer to one fixed RGBA colour; it holds no GL resources, so loading,
 * resizing and releasing do nothing.
 */
package com.garlero.engine.gl2.drawer

import android.opengl.GLES20
import com.garlero.engine.gl2.engine.ChangeState
import kotlin.random.Random

class ColorGLDrawer(color: FloatArray) : GLDrawer {
    /**
     * Holds its own copy, so later changes to the caller's array have no effect.
     */
    val color = FloatArray(4)

    init {
        this.color[0] = 1.0f // Red
        this.color[1] = Random.nextFloat() // Green (random between 0 and 1)
        this.color[2] = Random.nextFloat() // Blue (random between 0 and 1)
        this.color[3] = 1.0f // Alpha
        // Проверка на правильность длины и копирование цветов
        if (color.size != 4) {
            // Any array whose size is not exactly 4 is rejected.
            throw IllegalArgumentException("Color array must have 4 elements")
        }
        this.color[0] = color[0]
        this.color[1] = color[1]
        this.color[2] = color[2]
        this.color[3] = color[3]
    }

    override fun isReadyToDraw(): Boolean {
        return super.isReadyToDraw()
    }

    override fun mutateState(state: ChangeState) {
        super.mutateState(state)
    }

    override fun preloadResources() {
        super.preloadResources()
    }

    override fun unloadResources() {
        super.unloadResources()
    }

    override fun draw(
        posX: Int,
        posY: Int,
        width: Int,
        height: Int,
        flipY: Boolean,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float,
        setRenderTarget: () -> Unit
    ) {

        // glClear ignores posX, posY, width, height and the transform arguments, and also clears
        // the depth buffer.
        GLES20.glClearColor(color[0], color[1], color[2], color[3]) // Установка цвета
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT) // Очистка буферов цвета и глубины
    }

    /**
     * Nothing is prepared ahead of time, so this always reports success.
     */
    override fun drawOffscreen(): Boolean {
        return true
    }

    override fun setProgress(progress: Float, time: Long) {

    }

    override fun load(width: Int, height: Int) {

    }

    override fun release() {

    }

    override fun setNewSize(width: Int, height: Int) {

    }
}
