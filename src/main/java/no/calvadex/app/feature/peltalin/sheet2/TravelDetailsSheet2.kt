/*
 * Shows travel details in a draggable bottom sheet over the map, with a peek view, the full
 * details, and floating buttons. The view model's UI state and the map camera mode are both
 * collected as lifecycle-aware state, so the follow-vehicle button is recomposed when either one
 * changes. The sheet state is passed to both the map-panning connection and the sheet. A map
 * settings click navigates first and then logs the same source value.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import garriren.FollowLiveVehicleFloatingActionButton
import app.feature.flows.logMapSettingsOpened
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import no.calvadex.app.feature.travel.details.sheets.TravelDetailsPeekSheet
import no.calvadex.app.feature.travel.details.sheets.TravelDetailsSheet
import no.calvadex.app.feature.peltalin.sheet2.component.CollapseSheetOnMapPanningConnection
import no.calvadex.app.feature.peltalin.sheet2.component.LocationFab
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState
import org.koin.compose.koinInject
import weltelin.mapSettingsFloatingActionButton

@Composable
fun TravelDetailsSheet2(viewModel: TravelDetailsViewModel) {
    val navController = LocalRootNavigator.current
    val analyticsClient = koinInject<AnalyticsClient>()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The camera mode comes from the injected MapState rather than from the view model's UI state,
    // and both values must allow it before the follow button appears.
    val mapMode by koinInject<MapState>().mode.collectAsStateWithLifecycle()

    // This is the same setup as the departure sheet: it starts half expanded, keeps the middle
    // anchor, and ignores drag updates.
    val sheetState = rememberTetBottomSheetState {
        TetBottomSheetState(
            initialMode = BottomSheetAnchor.HalfExpanded,
            skipHalfExpanded = false,
            onDragUpdate = { _, _, _, _ -> },
        )
    }
    no.calvadex.app.feature.peltalin.sheet2.component.CollapseSheetOnMapPanningConnection(sheetState)

    TetBottomSheetWithFab(
        state = sheetState,
        peekContent = { TravelDetailsPeekSheet(viewModel) },
        content = { TravelDetailsSheet(viewModel) },
        fabAreaContent = {
            if (uiState.shouldShowFollowVehicleButton && mapMode != CameraMode.FollowingVehicle) {
                // The button is shown only when the UI state allows following and the camera is
                // not already following a vehicle. For example, the flag set to true with mode
                // FollowingVehicle hides the button, while the flag set to true with any other
                // mode shows it.
                FollowLiveVehicleFloatingActionButton(onClick = viewModel::startFollowingVehicle)
            }
        },
        fabContent = {
            mapSettingsFloatingActionButton(onClick = {
                val source = MapSettingsSource.TravelDetails
                navController.navigate(
                    route = RootRoute.MapSettings(source),
                )
                analyticsClient.logMapSettingsOpened(source)
            })
            LocationFab()
        },
    )
}
