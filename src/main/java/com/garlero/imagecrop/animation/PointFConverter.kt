package com.garlero.imagecrop.animation

import android.graphics.PointF
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter

/** Lets the crop frame animate its corners. */
val pointFToVector: TwoWayConverter<PointF, AnimationVector2D> = TwoWayConverter(
    convertToVector = { AnimationVector2D(it.x, it.y) },
    convertFromVector = { PointF(it.v1, it.v2) },
)
