package com.garlero.engine.drawer

import android.graphics.Canvas

/**
 * Базовый интерфейс для слоя, рисуемого на канвасе.
 */
interface Drawer {

    /**
     * Вычислить хэш отрисовки по прогрессу и времени
     */
    fun countDrawHashCode(progress: Float, time: Long): Int {
        // Progress is kept to five decimal places (0.5 gives 50000 plus DRAW_HASH_STATIC); time is
        // cut to Int, dropping its high bits.
        return getFromProgress(progress) + time.toInt()
    }

    fun drawFrame(progress: Float, canvas: Canvas, time: Long)

    /**
     * Экземпляры одного класса могут менять друг-друга в том же проигрывании (hot swap)
     */
    fun isHotSwapableWith(drawer: Drawer): Boolean = javaClass == drawer.javaClass

    companion object {

        val DRAW_HASH_STATIC = 1235361246

        /*
        * Вычисляет хэш из прогресса
        */
        fun getFromProgress(progress: Float) =
            (progress * 100000).toInt() + DRAW_HASH_STATIC
    }

}
