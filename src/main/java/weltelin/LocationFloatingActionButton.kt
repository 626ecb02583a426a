/*
 * Renders the map location floating action button, picking its icon from the current CameraMode
 * while the label and click handler stay fixed; a themed preview shows Compass mode.
 */
package weltelin

import androidx.compose.runtime.Composable
import fab.AppFloatingActionButton
import no.calvadex.app.AppResources
import no.calvadex.app.component.map2.CameraMode
import no.renbeto.ds.themes.TetTheme
import preview.BottomSheet
import androidx.compose.ui.res.stringResource

@Composable
fun locationFloatingActionButton(mapMode: CameraMode, onClick: () -> Unit) {
    // PannedAway and FollowingVehicle share one icon; the when has no else branch, so a new
    // CameraMode value needs its own branch here.
    val icon = when (mapMode) {
        CameraMode.PannedAway, CameraMode.FollowingVehicle -> AppResources.Dimens.icon_location
        CameraMode.Compass -> AppResources.Dimens.icon_compass
        CameraMode.LockedToPosition -> AppResources.Dimens.icon_location_locked
    }
    val label = stringResource(AppResources.StringIds.location_button_description)
    AppFloatingActionButton(icon = icon, onClick = onClick, label = label)
}

@BottomSheet
@Composable
private fun locationFloatingActionButtonPreview() {
    TetTheme {
        locationFloatingActionButton(mapMode = CameraMode.Compass, onClick = {})
    }
}
