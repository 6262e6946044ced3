/*
 * Declares the four colours that AppTheme's dark and light palettes draw on.
 */
package app.theme

import androidx.compose.ui.graphics.Color

// 主色调
val primaryColor = Color(0xFFBB86FC)
val accentColor = Color(0xFF6200EE)
val surfaceColor = Color(0xFF3700B3)
val backgroundColor = Color(0xFF03DAC5)
