/*
 * Wraps the Material 3 Switch so its colors come from the TetTheme palette, while checked state,
 * enabled flag and interaction source pass straight through. A preview shows the switch in each of
 * its four checked and enabled combinations.
 */
package no.renbeto.ds.view.switch_

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker

/**
 * The switch is controlled: it draws only the given checked value, so the caller must store the
 * new value from onCheckedChange or the switch will not move.
 */
@Composable
public fun TetSwitch(
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  interactionSource: MutableInteractionSource =
    remember { MutableInteractionSource() },
) {
  // The sixteen colors are positional and all of type Color, so reordering them compiles but
  // silently moves colors between switch states.
  val colors: SwitchColors =
    SwitchDefaults.colors(
      TetTheme.colors.palette.surface,
      TetTheme.colors.palette.accent,
      TetTheme.colors.palette.accent,
      TetTheme.colors.palette.accent,
      TetTheme.colors.palette.muted,
      Color.Transparent,
      TetTheme.colors.palette.outline,
      TetTheme.colors.palette.outline,
      TetTheme.colors.palette.surface,
      TetTheme.colors.palette.accent.copy(alpha = 0.38f),
      Color.Transparent,
      TetTheme.colors.palette.accent,
      TetTheme.colors.palette.surface,
      Color.Transparent,
      TetTheme.colors.palette.outline.copy(alpha = 0.38f),
      TetTheme.colors.palette.outline.copy(alpha = 0.38f),
    )
  // The lambda only forwards the new value to the caller's callback.
  Switch(
    checked = checked,
    onCheckedChange = { checked ->
      onCheckedChange.invoke(checked)
    },
    modifier = modifier,
    enabled = enabled,
    colors = colors,
    interactionSource = interactionSource,
  )
}

@PreviewMarker
@Composable
private fun TetSwitchPreview(): Unit {
  // TetTheme supplies the TetTheme.colors palette that TetSwitch reads.
  TetTheme {
    Column(
      modifier = Modifier.background(TetTheme.colors.palette.background),
      verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing)),
    ) {
      // The callbacks are empty, so these preview switches never toggle.
      TetSwitch(checked = true, onCheckedChange = {})
      TetSwitch(checked = false, onCheckedChange = {})
      TetSwitch(checked = true, onCheckedChange = {}, enabled = false)
      TetSwitch(checked = false, onCheckedChange = {}, enabled = false)
    }
  }
}
