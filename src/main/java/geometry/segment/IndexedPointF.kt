/*
 * Adds an integer index to a PointF's coordinates.
 */
package geometry.segment

import android.graphics.PointF

class IndexedPointF(val index: Int, x: Float, y: Float) : PointF(x, y) {

}
