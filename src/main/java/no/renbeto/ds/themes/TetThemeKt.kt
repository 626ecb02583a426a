package no.renbeto.ds.themes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A central theme for Material Design 3 (M3) applications within the TET system.
 *
 * This composable establishes the foundation for colors, typography and shapes.
 * It relies on [CompositionLocalProvider] to expose these values, ensuring consistent styling throughout
 * the application.
 *
 * @param darkTheme Flag indicating whether to use a dark theme. Defaults to system settings.
 * @param typography The typography style used for text styles. When null, the typography for [darkTheme] is used.
 * @param shapes The shape style used for various components.
 * @param colors The overall color scheme for the app. When null, the colors for [darkTheme] are used.
 * @param content The composable content wrapped by this theme.
 */
@Composable
fun TetTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    typography: TetTypography? = null,
    shapes: TetShapes = TetTheme.shapes,
    colors: TetColors? = null,
    content: @Composable () -> Unit
) {
    // Explicit colors and typography take priority over darkTheme. Shapes instead default to the
    // enclosing theme's value, so a nested TetTheme inherits shapes but re-derives colors and
    // typography.
    val resolvedColors = colors ?: tetColors(darkTheme = darkTheme)
    val resolvedTypography = typography ?: tetTypography(darkTheme = darkTheme)
    CompositionLocalProvider(
        LocalTetColors provides resolvedColors,
        LocalTetTypography provides resolvedTypography,
        LocalTetShapes provides shapes
    ) {
        // Material components read from the same resolved objects, which keeps them consistent
        // with the Tet locals.
        MaterialTheme(
            colorScheme = resolvedColors.materialColors,
            typography = resolvedTypography.materialTypography,
            shapes = shapes.materialShapes,
            content = content
        )
    }
}

/**
 * A change to a static local recomposes the whole provided subtree, while the typography local
 * recomposes only its readers. All defaults use light values.
 */
val LocalTetColors = staticCompositionLocalOf<TetColors> { defaultTetColors() }
private fun defaultTetColors() = lightTetColors()

val LocalTetTypography = compositionLocalOf<TetTypography> { defaultTetTypography() }
private fun defaultTetTypography() = lightTetTypography()

val LocalTetShapes = staticCompositionLocalOf<TetShapes> { defaultTetShapes() }
private fun defaultTetShapes() = getTetShapes()
