package no.renbeto.ds.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Provides access to the core design system properties of the current composition:
 * colors, shapes, and typography.
 */
object TetTheme {
    /**
     * Each getter reads the value from the nearest enclosing TetTheme; outside any TetTheme, the
     * light defaults of the composition locals are returned.
     */
    val colors: TetColors
        @ReadOnlyComposable
        @Composable
        get() = LocalTetColors.current

    val shapes: TetShapes
        @ReadOnlyComposable
        @Composable
        get() = LocalTetShapes.current

    val typography: TetTypography
        @ReadOnlyComposable
        @Composable
        get() = LocalTetTypography.current
}
