/*
 * A segment that also stores the point-set indices of its two endpoints, so tests against another
 * indexed segment can resolve shared-vertex cases by index instead of by coordinates.
 */
package geometry.segment

/**
 * 额外保存了首点、尾点在所属点集中的索引的线段
 */
class IndexedSegment(
    val firstIndex: Int,
    val secondIndex: Int,
    ix: Float, iy: Float, jx: Float, jy: Float
) : Segment(ix, iy, jx, jy) {

    constructor(i: IndexedPointF, j: IndexedPointF) : this(i.index, j.index, i.x, i.y, j.x, j.y)

    override fun intersects(other: Segment): Boolean {
        if (other is IndexedSegment) {
            // Sharing both indices counts as intersecting. Sharing exactly one counts as not
            // intersecting, and no geometry is checked.
            if (other.touchesIndex(firstIndex) && other.touchesIndex(secondIndex)) {
                // 正好是同一对角线
                return true
            } else if (!other.touchesIndex(firstIndex) && !other.touchesIndex(secondIndex)) {
                // 没公共顶点
                return super.intersects(other)
            } else {
                // 有公共顶点
                return false
            }
        }
        // For a plain Segment, only the coordinate test applies.
        return super.intersects(other)
    }

    fun touchesIndex(index: Int): Boolean {
        return firstIndex == index || secondIndex == index
    }
}
