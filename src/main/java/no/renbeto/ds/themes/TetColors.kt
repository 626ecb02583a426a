package no.renbeto.ds.themes

import androidx.compose.material3.ColorScheme as MaterialColorScheme
import color.SemanticColors
import widget.ColorScheme as WidgetColorScheme

/**
 * A collection of color palette definitions for different platforms.
 *
 * @param semantic The semantic color palette.
 * @param materialColors The color palette used for the Material 3 components.
 * @param colorProvider The color palette used by the color provider.
 * @param exceptionColor The color palette used for exception states.
 */
class TetColors(
    val semantic: SemanticColors.ColorScheme,
    val materialColors: MaterialColorScheme,
    val colorProvider: WidgetColorScheme,
    val exceptionColor: BuildableColorScheme,
)
