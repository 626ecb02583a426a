/*
 * Bottom sheet content for one selected e-vehicle, carrying how the rental flow started and
 * whether the user chose the vehicle; it always opens at the collapsed offset.
 */
package no.calvadex.app.feature.fentetix.evehicle

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetOffset
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.lib.data.evehicle.model.EVehicleLite

data class EVehicleFeatureFlow(
    val eVehicleLite: EVehicleLite,
    val rentalFlowSource: RentalFlowSource = RentalFlowSource.Unknown,
    val isEVehicleSelectedByUser: Boolean,
) : BottomSheetContent {
    override val sheetOffset: SheetOffset get() = SheetOffset.CollapsedOffset
}
