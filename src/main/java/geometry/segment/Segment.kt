/*
 * Models a line segment in float coordinates and tests whether two segments cross. The test runs
 * in three stages: a bounding-box rejection, a straddle check using the cross-product sign from
 * sideOfPoint, and finally excluding segments that only touch at an endpoint. The length is
 * computed lazily.
 */
package geometry.segment

import android.graphics.PointF
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * 一个普通的线段
 */
open class Segment {

    /**
     * The ends are stored as given. A zero-length segment, where start equals end, is not
     * rejected.
     */
    constructor(startX: Float, startY: Float, endX: Float, endY: Float) {
        this.startX = startX
        this.startY = startY
        this.endX = endX
        this.endY = endY
    }

    constructor(i: PointF, j: PointF) : this(i.x, i.y, j.x, j.y)

    val startX: Float

    val startY: Float

    val endX: Float

    val endY: Float

    /**
     * 判定当前线段与传入线段是否有交点。注意，首尾相接的两条线段（端点为唯一交点）不被视为有交点
     */
    open fun intersects(other: Segment): Boolean {
        val minx1 = min(startX, endX)
        val maxx1 = max(startX, endX)
        val minx2 = min(other.startX, other.endX)
        val maxx2 = max(other.startX, other.endX)

        // If the x-ranges are disjoint, the segments cannot meet.
        if (minx1 > maxx2) return false
        if (maxx1 < minx2) return false

        val miny1 = min(startY, endY)
        val maxy1 = max(startY, endY)
        val miny2 = min(other.startY, other.endY)
        val maxy2 = max(other.startY, other.endY)

        if (miny1 > maxy2) return false
        if (maxy1 < miny2) return false

        // a and b report the side of this segment's line on which each end of other lies. If both
        // are strictly on the same side, there is no crossing.
        val a = sideOfPoint(other.startX, other.startY)
        val b = sideOfPoint(other.endX, other.endY)

        if (a > 0 && b > 0) return false
        if (a < 0 && b < 0) return false

        val c = other.sideOfPoint(startX, startY)
        val d = other.sideOfPoint(endX, endY)

        if (c > 0 && d > 0) return false
        if (c < 0 && d < 0) return false

        // All four signs zero means both segments lie on one line. The boxes already overlap, so
        // the only rejection left is a single shared corner. For example, (0,0)-(0,1) and
        // (0,1)-(0,2) match the second check and return false.
        if (a == 0 && b == 0 && c == 0 && d == 0) {

            if (minx1 == maxx2 && miny1 == maxy2) return false
            if (minx1 == maxx2 && maxy1 == miny2) return false
            if (maxx1 == minx2 && miny1 == maxy2) return false
            if (maxx1 == minx2 && maxy1 == miny2) return false
        } else {
            // When the segments are not collinear, coinciding end coordinates mean they touch only
            // at that endpoint. A T-junction, where an end lies inside the other segment, still
            // returns true.
            if (startX == other.startX && startY == other.startY) return false
            if (endX == other.endX && endY == other.endY) return false
            if (startX == other.endX && startY == other.endY) return false
            if (endX == other.startX && endY == other.startY) return false
        }
        return true
    }

    /**
     * Returns the sign of the cross product of (end - start) and (point - end): 0 if collinear,
     * otherwise ±1 for the side. For example, segment (0,0)-(1,0) and point (2,1) give 1*1 - 0*1 =
     * 1.
     */
    fun sideOfPoint(x: Float, y: Float): Int {
        val a = endX - startX
        val b = endY - startY
        val p = x - endX
        val q = y - endY
        return sign(a * q - b * p).toInt()
    }

    /**
     * The square root is computed on the first length() call and then reused. This is valid
     * because the coordinates are vals.
     */
    val lengthLazy = lazy {
        sqrt((startX - endX).pow(2) + (startY - endY).pow(2))
    }

    fun length() = lengthLazy.value
}
