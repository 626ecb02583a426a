/*
 * Renders the map settings floating action button with a fixed icon, passing an optional label and
 * an active flag to AppFabWithLabel; the preview shows it labelled and inactive.
 */
package weltelin

import androidx.compose.runtime.Composable
import fab.AppFabWithLabel
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import preview.BottomSheet
import androidx.compose.ui.res.stringResource

@Composable
fun mapSettingsFloatingActionButton(showLabel: Boolean = false, isActive: Boolean = false, onClick: () -> Unit) {
    val icon = AppResources.Dimens.icon_map_settings
    // Null unless showLabel is true; contentDescription is resolved either way, so an unlabelled
    // button still has a description.
    val label = if (showLabel) stringResource(AppResources.StringIds.map_settings_label) else null
    val contentDescription = stringResource(AppResources.StringIds.map_settings_description)
    AppFabWithLabel(icon = icon, label = label, contentDescription = contentDescription, onClick = onClick, isActive = isActive)
}

@BottomSheet
@Composable
private fun mobilityFilterFloatingActionButtonPreview() {
    TetTheme {
        mapSettingsFloatingActionButton(showLabel = true, onClick = {})
    }
}
