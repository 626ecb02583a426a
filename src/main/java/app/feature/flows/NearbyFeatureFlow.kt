/*
 * Wraps a departure place as bottom-sheet content whose sheet is locked.
 */
package app.feature.flows

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SingleSheetState
import no.calvadex.app.feature.departures.main.ui.DeparturePlace

data class NearbyFeatureFlow(
    val departurePlace: DeparturePlace,
) : BottomSheetContent {
    /**
     * This is a getter, so each read constructs a new SingleSheetState rather than sharing one
     * stored instance.
     */
    override val sheetState: SingleSheetState get() = SingleSheetState(locked = true)
}
