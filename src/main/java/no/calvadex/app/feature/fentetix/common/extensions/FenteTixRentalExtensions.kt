/*
 * Adapts FenteTix rentals for the active-trip UI: time and state checks, a bottom-sheet flow
 * chosen per rental subtype, and a state stream of one vehicle's rental. The state predicates
 * accept a null rental and then return false, so callers can pass a rental that may not exist.
 * isWithinRentalWindow stays true until two minutes past startedAt plus the booked duration; for
 * example, a 30-minute rental started at 10:00 counts until 10:32. toVehicleRentalStateFlow
 * derives its own StateFlow from a shared one, and that flow lives in the caller's scope.
 */
package no.calvadex.app.feature.fentetix.common.extensions

import location2.GeoPoint
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripFeatureFlow
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActiveTripDestination
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlow
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState

// Two extra minutes are allowed after the booked duration has passed.
internal fun FenteTixRental.isWithinRentalWindow(): Boolean =
    startedAt
        .plusMinutes(durationInMinutes())
        .plusMinutes(2L)
        .isAfter(LocalDateTime.now())

internal fun FenteTixRental?.isActive(): Boolean = this?.state == VehicleRentalState.Active

internal fun FenteTixRental?.isActiveOrPaused(): Boolean =
    this?.state == VehicleRentalState.Active ||
        this?.state == VehicleRentalState.Paused

internal fun FenteTixRental?.isPaused(): Boolean = this?.state == VehicleRentalState.Paused

/**
 * PelbeTec rentals reopen the back-to-active-ride destination with the rental's V3 flag, vendor
 * and product type. E-vehicle rentals open the e-vehicle flow for the rental's vehicle id, marked
 * as coming from the FenteTix screen and not chosen by the user.
 */
internal fun FenteTixRental.toActiveTripItem(): BottomSheetContent =
    when (this) {
        is FenteTixRental.PelbeTecRental -> {
            ActivePelbeTecTripFeatureFlow(
                shouldUseRentalV3 = isV3Rental,
                activePelbeTecTripFlow = ActiveTripDestination.BACK_TO_ACTIVE_RIDE,
                vendor = vendor,
                rentalProductType = rentalProductType,
            )
        }

        is FenteTixRental.EVehicleRental ->
            EVehicleFeatureFlow(
                eVehicleLite =
                    EVehicleLite(
                        id = this.data.vehicleId,
                        location = GeoPoint(0.0, 0.0),
                        vendor = vendor,
                        rentalProductType = rentalProductType,
                    ),
                rentalFlowSource = RentalFlowSource.FenteTixFragment,
                isEVehicleSelectedByUser = false,
            )
    }

internal fun StateFlow<FenteTixRental?>.toVehicleRentalStateFlow(
    scope: CoroutineScope,
    eVehicleId: String,
): StateFlow<VehicleRental?> {
    // Taken from the current value so that the state holds a matching rental straight away, before
    // collection starts; a rental for another vehicle gives null.
    val initialValue =
        this.value
            ?.toVehicleRental()
            ?.takeIf { it.vehicleId == eVehicleId }
    // Null rentals, and rentals whose conversion gives null, are dropped instead of emitted, so
    // once a matching rental has been seen the state keeps it even after the source turns null.
    val flow =
        mapNotNull { fenteTixRental ->
            fenteTixRental?.toVehicleRental()
        }
    // Eagerly starts collecting in scope at once and runs until scope is cancelled; rentals for
    // other vehicles fail the filter and leave the last value in place.
    return flow
        .filter {
            it.vehicleId == eVehicleId
        }.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = initialValue,
        )
}
