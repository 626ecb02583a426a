/*
 * Exposes the palette currently provided through colorsLocal, which is light unless glanceTheme
 * provides another.
 */
package glance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.glance.GlanceComposable
import no.renbeto.ds.themes.TetColors

object TetGlanceColors {
    val colors: TetColors
        @Composable
        @ReadOnlyComposable
        @GlanceComposable
        get() = colorsLocal.current
}
