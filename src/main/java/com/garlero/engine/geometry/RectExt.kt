/*
 * RectF helpers that centre, fit, crop, grow or move a rectangle. All except
 * withAspectRatioFitInside change the receiver in place.
 */
package com.garlero.engine.geometry

import android.graphics.Matrix
import android.graphics.RectF

/**
 * Centres this on source, then scales by the larger ratio so it covers source: 100x50 onto 200x200
 * uses 4 and becomes 400x200. m is reset first, so a caller's matrix can be reused.
 */
fun RectF.centerCropOnto(source: RectF, m: Matrix = Matrix()) {
    val maxScale = (source.width() / this.width()).coerceAtLeast(source.height() / this.height())
    m.reset()
    m.postTranslate(source.centerX() - this.centerX(), source.centerY() - this.centerY())
    m.postScale(maxScale, maxScale, source.centerX(), source.centerY())
    m.mapRect(this)
}

/**
 * Uses the smaller ratio so the result fits inside: 100x50 in 200x200 uses 2 and becomes 200x100.
 */
fun RectF.centerCropIn(source: RectF, m: Matrix = Matrix()) {
    val minScale = (source.width() / this.width()).coerceAtMost(source.height() / this.height())
    m.reset()
    m.postTranslate(source.centerX() - this.centerX(), source.centerY() - this.centerY())
    m.postScale(minScale, minScale, source.centerX(), source.centerY())
    m.mapRect(this)
}

/**
 * Makes the largest square centred in rect, with side equal to its shorter edge.
 */
fun RectF.squareIn(rect: RectF) {
    val shift = rect.width().coerceAtMost(rect.height()) / 2
    this.set(
        rect.centerX() - shift, rect.centerY() - shift, rect.centerX() + shift,
        rect.centerY() + shift
    )
}

/**
 * Same fit as centerCropIn but computed directly; a zero width or height here divides by zero.
 */
fun RectF.fitInside(rectFrame: RectF) {
    val minScale =
        (rectFrame.width() / this.width()).coerceAtMost(rectFrame.height() / this.height())
    val shiftX = width() * minScale / 2
    val shiftY = height() * minScale / 2
    this.set(
        rectFrame.centerX() - shiftX, rectFrame.centerY() - shiftY, rectFrame.centerX() + shiftX,
        rectFrame.centerY() + shiftY
    )
}

fun RectF.matchCenters(target: RectF) {
    val offsetX = target.centerX() - this.centerX()
    val offsetY = target.centerY() - this.centerY()
    val matrix = Matrix().apply { postTranslate(offsetX, offsetY) }
    matrix.mapRect(this)
}

/**
 * Grows each side by inset; a negative inset shrinks the rectangle.
 */
fun RectF.outSet(inset: Float) {
    this.left -= (inset)
    this.right += (inset)
    this.top -= (inset)
    this.bottom += (inset)
}

fun RectF.outSetHorizontal(inset: Float) {
    this.left -= (inset)
    this.right += (inset)
}

fun RectF.outSetVertical(inset: Float) {
    this.top -= (inset)
    this.bottom += (inset)
}

/**
 * Moves left/top to 0 and keeps the size.
 */
fun RectF.moveToZero() {
    Matrix().apply { postTranslate(-this@moveToZero.left, -this@moveToZero.top) }
        .mapRect(this@moveToZero)
}

/**
 * Returns a new rect; aspectRatio is width/height. 200x100 with ratio 1 is wider, so the width
 * becomes 100, giving 100x100 centred.
 */
fun RectF.withAspectRatioFitInside(aspectRatio: Float): RectF {
    var realWidth = this.width()
    var realHeight = this.height()
    if (realWidth / realHeight > aspectRatio) {
        realWidth = realHeight * aspectRatio
    } else {
        realHeight = realWidth / aspectRatio
    }
    val left = centerX() - realWidth / 2f
    val top = centerY() - realHeight / 2f
    return RectF(left, top, left + realWidth, top + realHeight)
}
