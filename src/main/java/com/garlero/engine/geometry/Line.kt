/*
 * Models a 2D line in the form Ax + By + C = 0 and caches the slope k and intercept be (y = kx +
 * be). It supports side tests, intersections, parallels and perpendiculars, and clips the line to
 * a RectF to give a Segment. Vertical lines have B = 0, so k and be become infinite. The methods
 * that use k (getY, getPointsAtDistance, parallelAtDistance, the general branch of
 * parallelInPoint) assume a non-vertical line.
 */
package com.garlero.engine.geometry

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.sqrt

// in Ax + By + C = 0 form, also y = kx + be
class Line {

    val A: Float
    val B: Float
    val C: Float
    val k: Float
    val be: Float

    /**
     * Vertical and horizontal input is stored with unit coefficients. Two identical points take
     * the vertical branch. (3,1),(3,5) gives A=1, B=0, C=-3.
     */
    constructor(M1: PointF, M2: PointF) {
        when {
            M1.x == M2.x -> {
                A = 1f
                B = 0f
                C = -M1.x
            }
            M1.y == M2.y -> {
                A = 0f
                B = 1f
                C = -M1.y
            }
            else -> {
                // A = dy and B = -dx, so (1,3),(2,5) gives A=2, B=-1, C=1, and then k=2, be=1: y =
                // 2x + 1.
                A = (M2.y - M1.y)
                B = -(M2.x - M1.x)
                C = (-M1.x * A + M1.y * -B)
            }
        }
        k = A / -B
        be = C / -B
    }

    constructor(x1: Float, y1: Float, x2: Float, y2: Float) : this(PointF(x1, y1), PointF(x2, y2))

    /**
     * Coefficients are kept as given, without normalising; b = 0 makes k and be infinite.
     */
    constructor(a: Float, b: Float, c: Float) {
        this.A = a
        this.B = b
        this.C = c
        k = a / -b
        be = c / -b
    }

    /**
     * y = kx + be is rewritten as kx - y + be = 0.
     */
    constructor(k: Float, be: Float) {
        this.k = k
        this.be = be
        this.A = k
        this.B = -1f
        this.C = be
    }


    override fun toString(): String {
        return "Line: ${A}x + ${B}y + $C = 0    or y = ${k}x + $be"
    }

    /**
     * Sign gives the side of the line and zero means on it; the value is scaled by sqrt(A²+B²),
     * not a true distance.
     */
    fun checkPointHalfPlane(p: PointF): Float {
        return A * p.x + B * p.y + C
    }

    /**
     * True when the endpoints lie on opposite sides or exactly one lies on the line; false when
     * both lie on it.
     */
    fun checkSegmentIntersect(m1: PointF, m2: PointF): Boolean {
        val h1 = checkPointHalfPlane(m1)
        val h2 = checkPointHalfPlane(m2)
        return (h1 > 0 && h2 < 0) || (h2 > 0 && h1 < 0) || (h1 == 0f && h2 != 0f) || (h1 != 0f && h2 == 0f)
    }

    fun intersectSegment(segment: Segment): PointF {
        return intersectSegment(segment.p1, segment.p2)
    }

    fun intersectSegment(m1: PointF, m2: PointF): PointF {
        val l2 = Line(m1, m2)
        return intersect(l2)
    }

    /**
     * A vertical this fixes x = -C/A and takes y from the other line. Otherwise Cramer's rule is
     * used: y = x meets x + y - 2 = 0 at (1,1). Parallel lines make the denominator zero.
     */
    fun intersect(line: Line): PointF {
        return if (B == 0f) {
            val x = -C / A
            val y = (line.A * x + line.C) / -line.B
            PointF(x, y)
        } else {
            val x =
                (line.B * C - line.C * B) / (line.A * B - line.B * A)
            val y = (-C - A * x) / B
            PointF(x, y)
        }
    }

    fun getY(x: Float): Float {
        return k * x + be
    }

    fun isVertical(): Boolean {
        return B == 0f
    }

    fun isHorizontal(): Boolean {
        return A == 0f
    }

    /**
     * Returns this when p already lies on the line; otherwise the same direction through p.
     */
    fun parallelInPoint(p: PointF): Line {
        return when {
            A * p.x + B * p.y + C == 0f -> this
            B == 0f -> Line(1f, 0f, -p.x)
            A == 0f -> Line(0f, 1f, -p.y)
            else -> {
                val b = p.y - k * p.x
                Line(k, b)
            }
        }
    }

    /**
     * Slope -1/k through p: for y = 2x + 1 and p (2,0) this is y = -0.5x + 1.
     */
    fun getPerpendicularLine(p: PointF): Line {
        return when {
            isHorizontal() -> Line(1f, 0f, -p.x)
            isVertical() -> Line(0f, 1f, -p.y)
            else -> Line(-1 / k, p.x / k + p.y)
        }
    }

    /**
     * The direction (1,k) is normalised, and pointAbove lies on the +x side. For k = 0.75 and
     * distance 5 the offset is (4,3).
     */
    fun getPointsAtDistance(pointA: PointF, distance: Float): Pair<PointF, PointF> {
        val directionVector = PointF(1f, getY(1f) - getY(0f))

        val length =
            sqrt(directionVector.x * directionVector.x + directionVector.y * directionVector.y)
        val unitVector = PointF(directionVector.x / length, directionVector.y / length)

        val scaledVector = PointF(unitVector.x * distance, unitVector.y * distance)

        val pointAbove =
            PointF(
                pointA.x + scaledVector.x,
                pointA.y + scaledVector.y
            )
        val pointBelow =
            PointF(
                pointA.x - scaledVector.x,
                pointA.y - scaledVector.y
            )

        return Pair(pointAbove, pointBelow)
    }


    /**
     * Edges are tested top, right, bottom, left, and the first two hits form the segment; fewer
     * than two hits gives null.
     */
    fun doesIntersectRect(rect: RectF): Segment? {
        val topLeft = PointF(rect.left, rect.top)
        val topRight = PointF(rect.right, rect.top)
        val bottomLeft = PointF(rect.left, rect.bottom)
        val bottomRight = PointF(rect.right, rect.bottom)

        val pointList = mutableListOf<PointF>()
        var i = checkSegmentIntersect(topLeft, topRight)
        if (i) {
            pointList.add(intersectSegment(topLeft, topRight))
        }
        i = checkSegmentIntersect(topRight, bottomRight)
        if (i) {
            pointList.add(intersectSegment(topRight, bottomRight))
        }
        i = checkSegmentIntersect(bottomRight, bottomLeft)
        if (i) {
            pointList.add(intersectSegment(bottomRight, bottomLeft))
        }
        i = checkSegmentIntersect(bottomLeft, topLeft)
        if (i) {
            pointList.add(intersectSegment(bottomLeft, topLeft))
        }
        return if (pointList.size >= 2) Segment(pointList[0], pointList[1]) else null
    }

    fun parallelAtDistance(distance: Float): Pair<Line, Line> {
        // Shifting the intercept by d*sqrt(k²+1) moves the line a perpendicular distance d: k =
        // 0.75 and d = 4 shift be by ±5.
        val shiftReal = distance * sqrt(k * k + 1.0).toFloat()
        return Pair(
            Line(k, be + shiftReal),
            Line(k, be - shiftReal)
        )
    }

    companion object {
        /**
         * x = 10 (A=1, B=0, C=-10) and y = 10 (A=0, B=1, C=-10).
         */
        val VERTICAL = Line(10f, 10f, 10f, 20f)
        val HORIZONTAL = Line(10f, 10f, 20f, 10f)

    }


}
