/*
 * Holds one composable lambda that is created once and reused, which draws EmphasizedMyPosition
 * with a click handler that does nothing, on the theme's emphasized surface colour.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme

internal object EmphasizedMyPositionSingletons {
    val `emphasizedMyPositionLambda$1`: @Composable () -> Unit =
        @Composable {
            EmphasizedMyPosition(
                onClick = {},
                modifier = Modifier.background(TetTheme.colors.base.surfaceEmphasized)
            )
        }
}
