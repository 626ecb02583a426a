/*
 * Lists the navigation actions a rental screen can request: a no-parking-photo dialog, image
 * capture, a payment summary, or a hand-off to a PelbeTec or e-vehicle rental flow. Each case
 * carries only the data its destination needs.
 */
package no.calvadex.app.feature.fentetix.common.usecases

import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripFeatureFlow
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlow
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.fentetix.FenteTixRental

sealed class RentalNavigationEvent {
    data object ShowNoParkingPhotoDialog : RentalNavigationEvent()
    /**
     * The boolean lets the capture screen tell a repeat attempt from the first for the same rental
     * and vehicle.
     */
    data class ShowImageCapture(val rentalId: String, val eVehicleLite: EVehicleLite, val isOnSecondPictureAttempt: Boolean) : RentalNavigationEvent()
    data class ShowPaymentSummary(val rental: FenteTixRental) : RentalNavigationEvent()
    data class ShowPelbeTecRental(val activePelbeTecTripFeatureFlow: ActivePelbeTecTripFeatureFlow) : RentalNavigationEvent()
    data class ShowEVehicleRental(val eVehicleFeatureFlow: EVehicleFeatureFlow) : RentalNavigationEvent()
}
