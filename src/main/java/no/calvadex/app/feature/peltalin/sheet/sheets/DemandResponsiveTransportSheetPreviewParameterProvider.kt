/*
 * Supplies Compose previews with one DRT view state per entry in the test data's tripsByStatus.
 * Each state is built by a model mapper that gets mock resources and a fixed clock.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import no.calvadex.app.common.time.FixedClock
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportModelMapper
import testdata.DemandResponsiveTransportTestData
import testdata.MockResourceProvider
import testdata.installCallbacks

internal class DemandResponsiveTransportSheetPreviewParameterProvider :
    PreviewParameterProvider<DemandResponseTransportViewState.UpdatableState> {
    /**
     * Built once per provider instance, with a fixed clock, so preview output doesn't depend on
     * the current time.
     */
    private val viewModel =
        DemandResponsiveTransportModelMapper(
            MockResourceProvider(),
            FixedClock(0L, 0L, 0L),
        ).apply {
            installCallbacks()
        }

    /**
     * A getter, so every read of values maps the test data again. All trips get the same two true
     * flags.
     */
    override val values: Sequence<DemandResponseTransportViewState.UpdatableState>
        get() {
            val bookings = DemandResponsiveTransportTestData.tripsByStatus
            return bookings.map { viewModel.createTripUiModel(it, true, true) }
        }
}
