/*
 * Holds one composable lambda that lays out IconCircle samples in a column on the theme's base
 * background colour. Three drawables are each shown in three states, giving nine circles spaced by
 * a dimension resource.
 */
package no.renbeto.ds.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme
import res.R
import androidx.compose.ui.res.dimensionResource

internal object IconCircleSingletons {
  val `iconCircleLambda`: @Composable () -> Unit = @Composable {
    // The gap between circles comes from R.dimen.icon_circle_spacing, so it follows resource
    // overrides rather than a fixed dp value.
    Column(
      modifier = Modifier.background(TetTheme.colors.background.base),
      verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.icon_circle_spacing)),
      horizontalAlignment = Alignment.Start
    ) {
      // Calls with no state use IconCircle's default state, and the next two lines change only the
      // state.
      IconCircle(R.drawable.preview_icon)
      IconCircle(R.drawable.preview_icon, state = TetEnums.State.DISABLED)
      IconCircle(R.drawable.preview_icon, state = TetEnums.State.ERROR)
      IconCircle(R.drawable.preview_icon_alt)
      IconCircle(R.drawable.preview_icon_alt, state = TetEnums.State.DISABLED)
      IconCircle(R.drawable.preview_icon_alt, state = TetEnums.State.ERROR)
      IconCircle(R.drawable.preview_icon_extra)
      IconCircle(R.drawable.preview_icon_extra, state = TetEnums.State.DISABLED)
      IconCircle(R.drawable.preview_icon_extra, state = TetEnums.State.ERROR)
    }
  }
}
