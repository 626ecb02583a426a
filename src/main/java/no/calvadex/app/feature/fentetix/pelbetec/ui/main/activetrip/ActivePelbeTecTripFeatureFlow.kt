/*
 * Bottom-sheet content carrying an active trip's destination, vendor and rental product type, plus
 * an optional rental-v3 flag that defaults to null; the sheet always reports the collapsed offset.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetOffset
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

data class ActivePelbeTecTripFeatureFlow(
    val shouldUseRentalV3: Boolean? = null,
    val activePelbeTecTripFlow: ActiveTripDestination,
    val vendor: Vendor,
    val rentalProductType: RentalProductType,
) : BottomSheetContent {
    override val sheetOffset: SheetOffset get() = SheetOffset.CollapsedOffset
}
