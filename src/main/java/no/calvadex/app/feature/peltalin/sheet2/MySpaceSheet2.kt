/*
 * Builds the My Space bottom sheet: its peek and full content come from MySpaceViewModel, while
 * the floating buttons around it are driven by HomeScreenBottomSheetViewModel. Both view models
 * come from Koin. The location-enabled flag and the UI state are collected as lifecycle-aware
 * Compose state, so the buttons recompose when either changes. The fab area shows at most one
 * button, chosen from those two values, while the map settings button and LocationFab always
 * appear in fabContent.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import garriren.PositionPermissionFloatingActionButton
import garriren.ScanQrFloatingActionButton
import no.calvadex.app.component.bottomsheet2.BottomSheetHost
import no.calvadex.app.feature.bottomsheet.HomeScreenBottomSheetViewModel
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.app.feature.peltalin.myspace.MyspacePeekSheet
import no.calvadex.app.feature.peltalin.myspace.MySpaceSheet
import no.calvadex.app.feature.peltalin.myspace.MySpaceViewModel
import no.calvadex.app.feature.peltalin.sheet2.component.LocationFab
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState
import org.koin.androidx.compose.koinViewModel
import weltelin.mapSettingsFloatingActionButton

@Composable
fun MySpaceSheet2() {
    val viewModel: MySpaceViewModel = koinViewModel()
    val bottomSheetViewModel: HomeScreenBottomSheetViewModel = koinViewModel()
    val locationEnabledState = bottomSheetViewModel.getLocationEnabledState().collectAsStateWithLifecycle()
    val uiState = bottomSheetViewModel.getUiState().collectAsStateWithLifecycle()

    // May be null or not a BottomSheetHost. The as? casts below then make the FAB clicks do
    // nothing.
    val activity = LocalActivity.current
    // The navigator is read here, during composition, because the onClick lambda below runs
    // outside composition and cannot read a CompositionLocal itself.
    val navigator = LocalRootNavigator.current

    TetBottomSheetWithFab(
        state = rememberTetBottomSheetState {
            TetBottomSheetState(
                initialMode = BottomSheetAnchor.HalfExpanded,
                skipHalfExpanded = false,
                // Drag updates are ignored.
                onDragUpdate = { source, _, _, _ -> },
            )
        },
        peekContent = { MyspacePeekSheet(viewModel) },
        content = { MySpaceSheet(viewModel) },
        fabAreaContent = {
            if (!locationEnabledState.value) {
                // Missing location permission takes priority, so when locationEnabled is false and
                // shouldShowScanButton is true, only this button is shown.
                PositionPermissionFloatingActionButton(
                    onClick = { (activity as? BottomSheetHost)?.show() },
                )
            } else if (uiState.value.shouldShowScanButton) {
                // This branch is reached only when location is enabled, and if
                // shouldShowScanButton is false as well, the fab area stays empty.
                ScanQrFloatingActionButton(
                    onClick = { (activity as? BottomSheetHost)?.hide() },
                )
            }
        },
        fabContent = {
            mapSettingsFloatingActionButton(
                showLabel = uiState.value.shouldShowNewTag,
                onClick = { navigator.navigate(RootRoute.MapSettings(MapSettingsSource.MySpace)) },
            )
            LocationFab()
        },
    )
}
