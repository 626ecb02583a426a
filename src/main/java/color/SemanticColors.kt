/*
 * Groups ColorScheme, a holder of 28 role-named Compose colours.
 */
package color

import androidx.compose.ui.graphics.Color

/** The design system's colours named by their role. */
object SemanticColors {
    /**
     * A plain class, not a data class: there is no copy, and two schemes with equal colours are
     * not equal. Every slot must be passed, since none has a default.
     */
    class ColorScheme(
        val primary: Color,
        val secondary: Color,
        val onSecondary: Color,
        val primaryContainer: Color,
        val background: Color,
        val backgroundDefault: Color,
        val surface: Color,
        val surfaceDefault: Color,
        val surfaceAccent: Color,
        val onSurface: Color,
        val inverseSurface: Color,
        val inputBackground: Color,
        val text: Color,
        val textDefault: Color,
        val textSecondary: Color,
        val textPlaceholder: Color,
        val textOnAccent: Color,
        val iconPrimary: Color,
        val iconSecondary: Color,
        val destructive: Color,
        val cursor: Color,
        val accent: Color,
        val onBackground: Color,
        val backgroundSecondary: Color,
        val subtleContent: Color,
        val highlight: Color,
        val disabledBackground: Color,
        val disabledContent: Color,
    )
}
