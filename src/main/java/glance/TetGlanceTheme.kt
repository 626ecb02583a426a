package glance

import android.content.Context
import android.content.res.Configuration
import androidx.compose.material3.S_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.glance.GlanceTheme
import app.ui.color.BrandColors
import no.renbeto.ds.themes.ColorScheme
import no.renbeto.ds.themes.TetColors
import no.renbeto.ds.themes.defaultColorProvider

private val lightColors =
    TetColors(
        baseColors = BrandColors.ColorScheme.DarkColorScheme,
        semantic = S_2.n(),
        colorProvider = defaultColorProvider(),
        colorScheme = ColorScheme.DarkColors,
    )

private val darkColors =
    TetColors(
        baseColors = BrandColors.ColorScheme.LightColorScheme,
        semantic = S_2.e(),
        colorProvider = defaultColorProvider(),
        colorScheme = ColorScheme.LightColors,
    )

/**
 * A static local recomposes the whole subtree when its value changes instead of tracking readers.
 * With no provider it yields lightColors.
 */
internal val colorsLocal =
    staticCompositionLocalOf {
        defaultColors()
    }

private fun defaultColors() = lightColors

@Composable
fun glanceTheme(
    context: Context,
    content: @Composable () -> Unit,
) {
    // The colour set is chosen from the context's uiMode each time glanceTheme runs.
    val colors = if (context.isDarkMode()) darkColors else lightColors

    // Providing both colorsLocal and GlanceTheme lets TetGlanceColors and Glance's own theme see
    // the same set.
    CompositionLocalProvider(colorsLocal provides colors) {
        GlanceTheme(colors.colorProvider, content)
    }
}

/**
 * Only the night bits are compared, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give
 * false.
 */
fun Context.isDarkMode(): Boolean =
    (resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
