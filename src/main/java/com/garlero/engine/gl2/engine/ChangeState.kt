/*
 * Defines the kinds of change that can be queued for a clip, each subclass holding only the values
 * that change needs. EngineClipControl keeps them per clip id through addChangeState and hands
 * them out through getChangedState.
 */
package com.garlero.engine.gl2.engine

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.view.animation.Interpolator

import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.Stage

sealed class ChangeState {
    class UpdateStageState(val stage: Stage) : ChangeState()
    class UpdateGradientColorState(val color: GradientColor) : ChangeState()
    class UpdateImageState(val bitmap: Bitmap) : ChangeState()
    class VideoStartPosition(val startPositionMs: Long, val durationMs: Long) : ChangeState()
    class Interpolation(val interpolator: Interpolator) : ChangeState()
    class EffectImage(val bitmap: Bitmap) : ChangeState()
    class EffectImageIntensity(val intensity: Float) : ChangeState()
    class BorderSpacing(val spacingValues: SpacingValues) : ChangeState()
    class BlurRadius(val radius: Float) : ChangeState()
    class VideoMatrixTransform(val matrix: Matrix, val matrixRect: RectF) : ChangeState()
    class LutFilter(val lutBitmap: Bitmap) : ChangeState()
    class LutIntensity(val intensity: Float) : ChangeState()
    /**
     * A singleton because clearing needs no data, unlike LutFilter, which carries the lookup
     * bitmap.
     */
    object ClearLutFilter : ChangeState()
}
