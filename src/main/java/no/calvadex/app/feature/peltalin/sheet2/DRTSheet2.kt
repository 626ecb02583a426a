/*
 * Shows demand-responsive transport details in a bottom sheet, with peek, header and body content
 * all reading from the same view model. Floating buttons open map settings or show location. The
 * sheet state is built through a factory lambda and starts half expanded. Tapping the map settings
 * button first navigates the root navigator to the map settings route, then logs an analytics
 * event.
 */
package no.calvadex.app.feature.peltalin.sheet2

import app.feature.flows.logMapSettingsOpened
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewModel
import no.calvadex.app.feature.peltalin.sheet.sheets.DemandResponsiveTransportFooterSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.DemandResponsiveTransportPeekSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.DemandResponsiveTransportSheet
import no.calvadex.app.feature.peltalin.sheet2.component.LocationFab
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState
import org.koin.compose.koinInject
import weltelin.mapSettingsFloatingActionButton

@Composable
fun DRTSheet2(
    viewModel: DemandResponseTransportViewModel,
    snackbarHostState: SnackbarHostState,
) {
    val sheetState = rememberTetBottomSheetState(
        createState = {
            TetBottomSheetState(
                initialMode = BottomSheetAnchor.HalfExpanded,
                skipHalfExpanded = true,
                // Drag updates are not used by this sheet.
                onDragUpdate = { source, _, _, _ -> },
            )
        },
    )
    // Both values are read here, in composable scope, because the click lambda below does not run
    // during composition and cannot read composition locals or call koinInject.
    val navController = LocalRootNavigator.current
    val analytics = koinInject<AnalyticsClient>()

    // The footer sheet composable fills the header slot. The snackbar host state is passed only to
    // the main content.
    TetBottomSheetWithFab(
        state = sheetState,
        peekContent = { DemandResponsiveTransportPeekSheet(viewModel) },
        headerContent = { DemandResponsiveTransportFooterSheet(viewModel) },
        content = { DemandResponsiveTransportSheet(viewModel, snackbarHostState) },
        fabContent = {
            mapSettingsFloatingActionButton {
                // One source value feeds both the route argument and the analytics event, so the
                // two always match.
                val source = MapSettingsSource.DemandResponsiveTransport
                navController.navigate(RootRoute.MapSettings(mapSettingsSource = source))
                analytics.logMapSettingsOpened(source)
            }
            LocationFab()
        },
    )
}
