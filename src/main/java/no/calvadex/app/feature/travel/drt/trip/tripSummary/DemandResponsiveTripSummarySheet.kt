/*
 * Draws the same trip summary for a demand-responsive trip in two ways: a header with a close
 * action above a list of trip legs, both fed from the view model's tripSummary flow.
 * TripSummarySheet stacks them in a plain column. TripSummaryScreen wraps them in its own bottom
 * sheet, with the header as peek content and the summary as the body. In both, a leg tap passes
 * the tapped step to the view model: walk legs go to showStepStops, transit legs to showStepPoints
 * and drop-off legs to showStepLegs, while close goes to onCloseClicked.
 */
package no.calvadex.app.feature.travel.drt.trip.tripSummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.feature.travel.drt.trip.ui.DemandResponsiveTransportTripSummary
import app.compose.bottomsheet.BottomSheetIconHeader
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun TripSummarySheet(
    viewModel: DemandResponsiveTripSummaryViewModel,
) {
    // Collecting the StateFlow as State means reading .value below subscribes this composable, so
    // it recomposes whenever a new summary is emitted.
    val tripSummaryState = viewModel.tripSummary.collectAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No icon resource is passed, and the title string also serves as the header's content
        // description.
        BottomSheetIconHeader(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.sheet_header_padding),
                start = dimensionResource(R.dimen.sheet_header_padding),
                end = dimensionResource(R.dimen.sheet_header_padding),
            ),
            iconRes = null,
            title = stringResource(R.string.trip_summary_title),
            contentDescription = stringResource(R.string.trip_summary_title),
            onClose = viewModel::onCloseClicked,
        )
        // Each leg callback receives the tapped Step, and the chosen callback decides which point
        // list of that step the view model shows on the map.
        DemandResponsiveTransportTripSummary(
            state = tripSummaryState.value,
            onWalkLegClicked = { viewModel.showStepStops(it) },
            onTransitLegClicked = { viewModel.showStepPoints(it) },
            onDropOffLegClicked = { viewModel.showStepLegs(it) },
        )
    }
}

@Composable
fun TripSummaryScreen(
    viewModel: DemandResponsiveTripSummaryViewModel,
) {
    val sheetState = rememberTetBottomSheetState {
        // The sheet starts in HalfExpanded mode with skipHalfExpanded set, and the empty
        // onDragUpdate lambda ignores all drag updates.
        TetBottomSheetState(
            initialMode = BottomSheetAnchor.HalfExpanded,
            skipHalfExpanded = true,
            onDragUpdate = { _, _, _, _ -> },
        )
    }

    // This is the same subscription as in TripSummarySheet, and it is read inside the content
    // lambda so the sheet body updates with the flow.
    val tripSummary = viewModel.tripSummary.collectAsState()

    // The header sits in peekContent and the leg list in content, so the header stays as the
    // sheet's peek part.
    TetBottomSheetWithFab(
        state = sheetState,
        peekContent = {
            BottomSheetIconHeader(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.sheet_header_padding),
                    start = dimensionResource(R.dimen.sheet_header_padding),
                    end = dimensionResource(R.dimen.sheet_header_padding),
                ),
                iconRes = null,
                title = stringResource(R.string.trip_summary_title),
                contentDescription = stringResource(R.string.trip_summary_title),
                onClose = viewModel::onCloseClicked,
            )
        },
        content = {
            DemandResponsiveTransportTripSummary(
                state = tripSummary.value,
                onWalkLegClicked = { viewModel.showStepStops(it) },
                onTransitLegClicked = { viewModel.showStepPoints(it) },
                onDropOffLegClicked = { viewModel.showStepLegs(it) },
            )
        },
    )
}
