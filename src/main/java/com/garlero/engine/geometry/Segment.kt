/*
 * A mutable segment between two owned points. It interpolates by progress, projects a point back
 * to its progress along the segment, and converts to a Line.
 */
package com.garlero.engine.geometry

import android.graphics.PointF

class Segment() {
    /**
     * Copies coordinates, so later changes to the arguments do not affect this segment.
     */
    fun set(p1: PointF, p2: PointF) {
        this.p1.set(p1)
        this.p2.set(p2)
    }

    override fun toString(): String {
        return "Segment: $p1-$p2"
    }

    /**
     * Fixed instances that are changed only via set, never replaced.
     */
    val p1 = PointF()
    val p2 = PointF()

    constructor(p1: PointF, p2: PointF) : this() {
        this.p1.set(p1)
        this.p2.set(p2)
    }

    //R = 1 + v
    //x = (x1 + x2*v)/(1 + v)
    fun divide(v: Float): PointF {
        // Splits p1→p2 in ratio v:1: v = 1 gives the midpoint and v = 0 a copy of p1.
        return if (v == 0f) {
            PointF(p1.x, p1.y)
        } else {
            PointF(
                (p1.x + v*p2.x)/(1 + v),
                (p1.y + v*p2.y)/(1 + v)
            )
        }
    }

    /**
     * progress t becomes ratio t/(1-t), so divide returns p1 + t(p2-p1): t = 0.25 gives 0.75*p1 +
     * 0.25*p2. At 0 and 1 the internal p1/p2 objects themselves are returned.
     */
    fun getProgressPoint(progress: Float) : PointF {
        if (progress == 0f){
            return p1
        }
        if (progress == 1f){
            return p2
        }
        return divide(progress/(1 - progress))
    }

    fun getCenter(): PointF {
        return divide(1f)
    }

    fun getLine(): Line {
        return Line(p1, p2)
    }

    fun getLength() = distanceTo(p1, p2)

    /**
     * Projects point onto the line via the perpendicular foot, then inverts the ratio. p1 (0,0),
     * p2 (4,0) and point (1,5) give foot (1,0), factor 1/3 and progress 0.25. A foot at x = 5
     * gives 1.25.
     */
    fun getProgress(point: PointF): Float{
        val line = getLine()
        val perpendicular = line.getPerpendicularLine(point)
        val centerCutPoint = perpendicular.intersect(line)
        val dif1: Float
        val dif2: Float
        // When the foot's x equals p2.x the y-coordinates are compared instead, which covers
        // vertical segments.
        if (centerCutPoint.x - p2.x == 0f){
            dif1 = p1.y - centerCutPoint.y
            dif2 = centerCutPoint.y - p2.y
        } else {
            dif1 = p1.x - centerCutPoint.x
            dif2 = centerCutPoint.x - p2.x
        }
        val factor = dif1/dif2
        val progress = factor/(1 + factor)
        return progress
    }

}

/**
 * Euclidean distance between two points.
 */
fun distanceTo(p1: PointF, p2: PointF): Float = kotlin.math.hypot(p2.x - p1.x, p2.y - p1.y)
