/*
 * Builds the app's Material theme by picking the dark or light palette from the colour constants
 * and pairing it with AppTypography and AppShapes.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

object AppTheme {
    /**暗黑主题*/
    val darkColors: Colors = darkColors(
        primary = primaryColor,
        primaryVariant = surfaceColor,
        secondary = backgroundColor
    )

    /**亮色主题*/
    val lightColors: Colors = lightColors(
        primary = accentColor,
        primaryVariant = surfaceColor,
        secondary = backgroundColor
    )

    /**
     * Follows the system dark-mode setting unless darkTheme is passed. Everything inside content
     * reads these colours, typography and shapes.
     */
    @Composable
    fun ThemedContent(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
    ) = MaterialTheme(
        colors = if (darkTheme) darkColors else lightColors,
        typography = AppTypography.typography,
        shapes = AppShapes.shapes,
        content = content,
    )
}
