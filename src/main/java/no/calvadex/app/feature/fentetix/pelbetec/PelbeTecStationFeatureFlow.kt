/*
 * Holds the state for the bottom sheet shown for a station: an optional station, whether the user
 * picked it, renting and close flags, the flow source, vendor and product type. The sheet state is
 * derived from this object on each read, and the offset is always collapsed.
 */
package no.calvadex.app.feature.fentetix.pelbetec

import app.pelbetec.PelbeTecStation
import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetOffset
import no.calvadex.app.component.bottomsheet2.SingleSheetState
import no.calvadex.app.component.bottomsheet2.toSingleSheetState
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

data class PelbeTecStationFeatureFlow(
    val pelbeTecStation: PelbeTecStation? = null,
    val isStationSelectedByUser: Boolean,
    val allowRenting: Boolean = true,
    override val performOnCloseWhenHidden: Boolean = false,
    val rentalFlowSource: RentalFlowSource = RentalFlowSource.Unknown,
    val shouldUseRentalV3: Boolean? = null,
    val vendor: Vendor,
    val rentalProductType: RentalProductType = RentalProductType.Bicycle,
) : BottomSheetContent {
    /**
     * Computed on every access, so it follows the current field values of this instance.
     */
    override val sheetState: SingleSheetState
        get() = toSingleSheetState()

    override val sheetOffset: SheetOffset
        get() = SheetOffset.CollapsedOffset

    /**
     * The inverse of allowRenting, which defaults to true, so renting is allowed unless a caller
     * turns it off.
     */
    val isRentingDisallowed: Boolean
        get() = !allowRenting
}
