/*
 * Helpers for Glance UI that read theme colours and Android resources from the current
 * composition.
 */
package glance

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.ButtonColors
import androidx.glance.ButtonDefaults
import androidx.glance.LocalContext
import androidx.glance.unit.ColorProvider

object TetGlanceDefaults {
    /**
     * Fixed colours taken from the active palette, so call it inside glanceTheme to get dark-mode
     * values.
     */
    @Composable
    fun buttonColors(): ButtonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = ColorProvider(TetGlanceColors.colors.semantic.surface),
            contentColor = ColorProvider(TetGlanceColors.colors.semantic.primaryContainer),
        )

    @Composable
    fun glanceDimensionResource(
        id: Int,
    ): Dp {
        val context = LocalContext.current

        // getDimension gives pixels, truncated before dividing by density: 25.5px at density 2.0
        // becomes 25 / 2 = 12.5dp.
        return Dp(context.resources.getDimension(id).toInt() / context.resources.displayMetrics.density)
    }

    @Composable
    fun glanceStringResource(
        @StringRes id: Int,
    ): String {
        val context = LocalContext.current

        return context.resources.getString(id)
    }
}
