package no.calvadex.app.feature.peltalin.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.feature.bottomsheet.HomeScreenBottomSheetViewModel
import no.calvadex.app.feature.travel.MapSettingsSource
import org.koin.androidx.compose.koinViewModel

/**
 * The map's buttons over the shown sheet, while the map shows: [FabSelector]'s for the sheet. The mobility filter is
 * active once a provider is chosen, that is while its new tag is not shown; the location buttons follow the location
 * setting, as [no.calvadex.app.feature.peltalin.sheet2.component.LocationFab] reads it.
 */
@Composable
fun MapOverlay(
    sheetWithViewModel: PeltaLinSheetContent,
    showFollowVehicleButton: Boolean,
    isMapVisible: Boolean,
    showNewTag: Boolean,
    showScanButton: Boolean,
    pixelOffset: () -> Int,
    maxAnchorHeight: () -> Int,
    mapMode: CameraMode,
    onPositionClick: () -> Unit,
    onFilterClicked: () -> Unit,
    onLocationPermissionClick: () -> Unit,
    onScanQRClick: () -> Unit,
    onMapSettingsClick: (MapSettingsSource) -> Unit,
) {
    val locationEnabled by koinViewModel<HomeScreenBottomSheetViewModel>().getLocationEnabledState().collectAsStateWithLifecycle()
    if (isMapVisible) {
        FabSelector(
            sheetWithViewModel = sheetWithViewModel,
            isFilterActive = !showNewTag,
            hasLocationPermission = locationEnabled,
            showScanQrButton = showScanButton,
            showFollowLiveButton = showFollowVehicleButton,
            pixelOffset = pixelOffset,
            maxAnchorHeight = maxAnchorHeight,
            mapMode = mapMode,
            onPositionClick = onPositionClick,
            onFilterClicked = onFilterClicked,
            onLocationPermissionClick = onLocationPermissionClick,
            onScanQRClick = onScanQRClick,
            onMapSettingsClick = onMapSettingsClick,
        )
    }
}
