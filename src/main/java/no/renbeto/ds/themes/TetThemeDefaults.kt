/*
 * Builds the light and dark palettes and the type scale from the colours declared at the top. Both
 * palettes come from one semantic mapping fed with mode-specific content, page and accent colours,
 * next to a Material scheme with the same accent; the typography picks its text colour by the same
 * dark flag.
 */
package no.renbeto.ds.themes

import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.glance.color.DynamicThemeColorProviders
import color.SemanticColors

/**
 * Red and Grey, and Paper as onSecondary, are the same in both modes; otherwise Ink and Paper
 * trade places as content and page.
 */
private val Ink = Color(0xFF1B1B1F)
private val Paper = Color(0xFFFFFFFF)
private val Ocean = Color(0xFF0B4F6C)
private val Sky = Color(0xFF9CCFE6)
private val Red = Color(0xFFB3261E)
private val Grey = Color(0xFF6B7280)

/**
 * The only way to the dark palette, which is private.
 */
fun tetColors(darkTheme: Boolean): TetColors = if (darkTheme) darkTetColors() else lightTetColors()

/**
 * The Material scheme gets Ocean and Paper as primary and onPrimary and Red as error; its other
 * roles keep lightColorScheme's defaults.
 */
fun lightTetColors(): TetColors = TetColors(
    semantic = semanticColors(content = Ink, page = Paper, accent = Ocean, onAccent = Paper),
    materialColors = lightColorScheme(primary = Ocean, onPrimary = Paper, error = Red),
    colorProvider = DynamicThemeColorProviders,
    exceptionColor = BuildableColorScheme(),
)

/**
 * Same shape as the light palette with Ink and Paper swapped and Sky as the accent, carrying Ink
 * on it.
 */
private fun darkTetColors(): TetColors = TetColors(
    semantic = semanticColors(content = Paper, page = Ink, accent = Sky, onAccent = Ink),
    materialColors = darkColorScheme(primary = Sky, onPrimary = Ink, error = Red),
    colorProvider = DynamicThemeColorProviders,
    exceptionColor = BuildableColorScheme(),
)

/**
 * Each role takes one of the four arguments or a fixed colour; in dark mode, for example, text is
 * Paper on an Ink background, and disabledBackground is Grey at 12% alpha in both modes.
 */
private fun semanticColors(content: Color, page: Color, accent: Color, onAccent: Color) = SemanticColors.ColorScheme(
    primary = accent,
    secondary = Grey,
    onSecondary = Paper,
    primaryContainer = accent,
    background = page,
    backgroundDefault = page,
    surface = page,
    surfaceDefault = page,
    surfaceAccent = accent,
    onSurface = content,
    inverseSurface = content,
    inputBackground = page,
    text = content,
    textDefault = content,
    textSecondary = Grey,
    textPlaceholder = Grey,
    textOnAccent = onAccent,
    iconPrimary = content,
    iconSecondary = Grey,
    destructive = Red,
    cursor = accent,
    accent = accent,
    onBackground = content,
    backgroundSecondary = page,
    subtleContent = Grey,
    highlight = accent,
    disabledBackground = Grey.copy(alpha = 0.12f),
    disabledContent = Grey,
)

/** The type scale: each tidUiN style is N sp, in the theme's text colour. */
fun tetTypography(darkTheme: Boolean): TetTypography {
    val color = if (darkTheme) Paper else Ink
    // Line height is size·4/3 in integer arithmetic, so it rounds down: 14 sp gets 18 sp (56 / 3 =
    // 18), 12 sp gets 16 sp.
    fun style(size: Int, weight: FontWeight = FontWeight.Normal) =
        TextStyle(color = color, fontSize = size.sp, lineHeight = (size * 4 / 3).sp, fontWeight = weight)
    val m = FontWeight.Medium
    val b = FontWeight.Bold
    // Regular styles run from 7 to 32 sp, medium and bold ones from 10; the Material roles reuse
    // the same builder, so bodyMedium matches tidUi14, and roles not set keep Typography's
    // defaults without the theme colour.
    return TetTypography(
        tidUi7 = style(7), tidUi8 = style(8), tidUi10 = style(10), tidUi12 = style(12), tidUi14 = style(14),
        tidUi16 = style(16), tidUi18 = style(18), tidUi20 = style(20), tidUi24 = style(24), tidUi30 = style(30),
        tidUi32 = style(32),
        tidUi10Medium = style(10, m), tidUi12Medium = style(12, m), tidUi14Medium = style(14, m),
        tidUi16Medium = style(16, m), tidUi18Medium = style(18, m), tidUi20Medium = style(20, m),
        tidUi24Medium = style(24, m), tidUi30Medium = style(30, m), tidUi32Medium = style(32, m),
        tidUi10Bold = style(10, b), tidUi12Bold = style(12, b), tidUi14Bold = style(14, b), tidUi16Bold = style(16, b),
        tidUi18Bold = style(18, b), tidUi20Bold = style(20, b), tidUi24Bold = style(24, b), tidUi30Bold = style(30, b),
        tidUi32Bold = style(32, b),
        materialTypography = Typography(
            bodyLarge = style(16), bodyMedium = style(14), bodySmall = style(12),
            titleLarge = style(20, m), titleMedium = style(16, m), titleSmall = style(14, m),
            labelLarge = style(14, m), labelMedium = style(12, m), labelSmall = style(10, m),
        ),
    )
}

fun lightTetTypography(): TetTypography = tetTypography(darkTheme = false)
