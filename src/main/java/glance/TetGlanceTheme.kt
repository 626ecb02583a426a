/*
 * Chooses the light or dark palette from the device's night mode and provides it both to
 * TetGlanceColors, through colorsLocal, and to GlanceTheme.
 */
package glance

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.glance.GlanceTheme
import no.renbeto.ds.themes.lightTetColors
import no.renbeto.ds.themes.tetColors

/**
 * Both palettes are built once, when this file's top-level values are first initialised.
 */
private val lightColors = lightTetColors()

private val darkColors = tetColors(darkTheme = true)

/**
 * Outside glanceTheme, readers get the light palette.
 */
internal val colorsLocal =
    staticCompositionLocalOf {
        defaultColors()
    }

private fun defaultColors() = lightColors

object TetGlanceTheme {
    @Composable
    fun glanceTheme(
        context: Context,
        content: @Composable () -> Unit,
    ) {
        val colors = if (isDarkMode(context)) darkColors else lightColors

        CompositionLocalProvider(colorsLocal provides colors) {
            GlanceTheme(colors.colorProvider, content)
        }
    }

    /**
     * Only UI_MODE_NIGHT_YES counts as dark; NIGHT_NO and undefined modes give the light palette.
     */
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
