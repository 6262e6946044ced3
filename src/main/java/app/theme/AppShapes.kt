/*
 * Defines the Material shapes AppTheme uses: small and medium components get 4 dp rounded corners,
 * and large ones get square corners.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**基本形状*/
object AppShapes {
    val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(0.dp)
    )
}
