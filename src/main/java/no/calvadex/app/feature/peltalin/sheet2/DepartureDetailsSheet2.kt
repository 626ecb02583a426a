/*
 * Shows departure details in a draggable bottom sheet over the map, with a peek view when
 * collapsed, the full details when expanded, and floating buttons for map settings and location.
 * The sheet state is created first and passed to both the map-panning connection and the sheet, so
 * both act on the same state object. A map settings click navigates first and then logs the
 * opening with the same source value.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import app.feature.flows.logMapSettingsOpened
import no.calvadex.app.feature.departures.details.DepartureDetailsViewModel
import no.calvadex.app.feature.departures.details.ui.DepartureDetailsPeekSheet
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.app.feature.peltalin.sheet.sheets.DepartureDetailsSheet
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
fun DepartureDetailsSheet2(viewModel: DepartureDetailsViewModel) {
    // The navigator and analytics client are read here, outside the click lambda, because a
    // composition local and koinInject can only be called during composition, not inside an
    // onClick callback.
    val navController = LocalRootNavigator.current
    val analyticsClient = koinInject<AnalyticsClient>()

    // The sheet starts half expanded, and skipHalfExpanded set to false keeps that middle anchor
    // reachable while dragging; drag updates are ignored.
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
        peekContent = { DepartureDetailsPeekSheet(viewModel) },
        content = { DepartureDetailsSheet(viewModel) },
        fabContent = {
            mapSettingsFloatingActionButton(onClick = {
                val source = MapSettingsSource.DepartureDetails
                navController.navigate(
                    route = RootRoute.MapSettings(source),
                )
                analyticsClient.logMapSettingsOpened(source)
            })
            LocationFab()
        },
    )
}
