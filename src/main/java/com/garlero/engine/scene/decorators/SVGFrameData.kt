/*
 * Holds an SVG frame's id, path, padding and aspect ratio, and derives the whole frame's aspect
 * ratio.
 */
package com.garlero.engine.scene.decorators

import com.garlero.engine.scene.PaddingValues

data class SVGFrameData(
    val id: String,
    val svgPath: String,
    val paddingValues: PaddingValues,
    val aspectRatio: Float = 1f
) {

    companion object {
        const val DEF_HEIGHT = 500f
    }

    /**
     * Measured against a 500-unit height: with vertical() 100, horizontal() 50 and aspectRatio 2,
     * it gives (400*2+50)/500 = 1.7.
     */
    val frameAspectRatio
        get() = ((DEF_HEIGHT - paddingValues.vertical()) * aspectRatio + paddingValues.horizontal()) / DEF_HEIGHT
}
