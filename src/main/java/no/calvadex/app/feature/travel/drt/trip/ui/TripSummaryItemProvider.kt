/*
 * Supplies Compose previews with one TripSummaryState for each trip state in the shared test data.
 */
package no.calvadex.app.feature.travel.drt.trip.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.TripSummaryState
import testdata.DemandResponsiveTransportTestData

internal class TripSummaryItemProvider : PreviewParameterProvider<TripSummaryState> {
    /**
     * Built again on each read, in the order of tripStates.
     */
    override val values: Sequence<TripSummaryState>
        get() = DemandResponsiveTransportTestData.tripStates.map { tripState -> tripState.tripSummary }
}
