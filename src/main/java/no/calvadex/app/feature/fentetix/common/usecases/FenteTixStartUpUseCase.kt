/*
 * Picks the screen to open when the app starts, based on the signed-in user's current rental.
 * getStartUpOperation checks login, resolves the rental through getRental, then branches on state:
 * active or paused rentals go to the trip screen for their kind; ended rentals may lead to a
 * parking-photo request, a no-photo dialog or the payment summary, or else the stored rental is
 * removed. Every builder returns null when a conversion or vehicle lookup fails, which means no
 * screen is opened. hasEndRentalCompleted is a separate check used on its own.
 */
package no.calvadex.app.feature.fentetix.common.usecases

import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripFeatureFlow
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActiveTripDestination
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.extensions.isActiveOrPaused
import no.calvadex.app.feature.fentetix.common.extensions.isWithinRentalWindow
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlow
import no.calvadex.app.feature.fentetix.evehicle.EVehicleUtils
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState

class FenteTixStartUpUseCase(
    private val userContext: LoginStateProvider,
    private val rentalRetrieverUseCase: FenteTixRentalFetcher,
    private val activeRentalStatusDataSource: ActiveRentalRepository,
    private val eVehicleDataSource: EVehicleRepository,
    private val clock: Clock2,
    private val fenteTixRentalV3Manager: FenteTixRentalUseCase,
    private val userPreferences: UserPrefs,
) {
    companion object {
        /**
         * Minutes after ending during which a vehicle rental still counts as recent enough to ask
         * for a parking photo.
         */
        const val RECENT_RENTAL_MINUTES = 10
    }

    /**
     * The PelbeTec branch needs no extra lookup, but the EVehicle branch loads the vehicle, so a
     * failed fetch yields null instead of an event.
     */
    private suspend fun generateActiveRentalOperation(rental: FenteTixRental): RentalNavigationEvent? {
        return when (rental) {
            is FenteTixRental.PelbeTecRental -> {
                val pelbeTecRental = rental.toPelbeTecRental() ?: return null
                RentalNavigationEvent.ShowPelbeTecRental(
                    ActivePelbeTecTripFeatureFlow(
                        shouldUseRentalV3 = pelbeTecRental.isV3Rental,
                        activePelbeTecTripFlow = ActiveTripDestination.APP_STARTUP,
                        vendor = pelbeTecRental.vendor,
                        rentalProductType = pelbeTecRental.rentalProductType,
                    ),
                )
            }

            is FenteTixRental.EVehicleRental -> {
                val vehicleRental = rental.toVehicleRental() ?: return null
                val vehicle = eVehicleDataSource.getVehicle(
                    vehicleRental.vehicleId,
                    vehicleRental.vendor,
                ).getOrNull() ?: return null

                RentalNavigationEvent.ShowEVehicleRental(
                    EVehicleFeatureFlow(
                        vehicle.toVehicleSummary(), RentalFlowSource.AppRestartWhileActiveRental, false,
                    ),
                )
            }
        }
    }

    /**
     * The second-attempt flag comes from the stored active rental and defaults to false when none
     * is stored.
     */
    private suspend fun generateImageCaptureOperation(rental: FenteTixRental): RentalNavigationEvent? {
        val vehicleRental = rental.toVehicleRental() ?: return null
        val vehicle = eVehicleDataSource.getVehicle(
            vehicleRental.vehicleId,
            vehicleRental.vendor,
        ).getOrNull() ?: return null
        val isSecondAttempt = activeRentalStatusDataSource.getCurrentRental()?.isSecondAttemptAtParkingPicture ?: false

        return RentalNavigationEvent.ShowImageCapture(rental.id, vehicle.toVehicleSummary(), isSecondAttempt)
    }

    private fun rentalSummaryOperation(rental: FenteTixRental): RentalNavigationEvent {
        return RentalNavigationEvent.ShowPaymentSummary(rental)
    }

    /**
     * Lookup order: the explicit id (from a notification), then the stored active rental's id, and
     * only then the server's current rental. Only this last path writes to the store, with both
     * photo flags false.
     */
    private suspend fun getRental(rentalId: String? = null): FenteTixRental? {
        val activeRentalStatus = activeRentalStatusDataSource.getCurrentRental()
        val rentalIdentifier = rentalId ?: activeRentalStatus?.id
        if (rentalIdentifier != null) {
            // A failed or null fetch returns null here; it does not fall back to fetching the
            // current rental.
            return rentalRetrieverUseCase.fetchRental(rentalIdentifier)?.getOrNull()
        }
        // No known rental id: fetch the current rental and store it as the active one.
        return rentalRetrieverUseCase.fetchCurrentRental()?.getOrNull()?.also {
            // the store's order: id, vendor, product type, second parking-picture attempt, picture taken, started with V3
            activeRentalStatusDataSource.addRental(it.id, it.vendor, it.rentalProductType, false, false, it.isV3Rental)
        }
    }

    private fun wasRecentlyEnded(rental: FenteTixRental): Boolean {
        rental.toVehicleRental()?.let {
            // Example: ended at 12:00 and now 12:09:59 gives toMinutes 9, so recent; at 12:10:00
            // it gives 10, so not. Rentals that are not vehicle rentals or have no end time return
            // false.
            if (it.endedAt != null && Duration.between(it.endedAt, clock.toLocalDateTime(ZoneId.systemDefault())).toMinutes() < RECENT_RENTAL_MINUTES) {
                return true
            }
        }
        return false
    }

    private suspend fun shouldShowRentalSummary(rental: FenteTixRental): Boolean {
        // isPaymentSummaryShown may return null; comparing with true treats null as not yet shown.
        return rental.isWithinRentalWindow() && activeRentalStatusDataSource.isPaymentSummaryShown(rental.id) != true
    }

    suspend fun getStartUpOperation(startUpAction: BikeDeliveryEvent): RentalNavigationEvent? {
        if (!userContext.isAuthenticated()) {
            return null
        }
        // Only a delivered-notification click carries a rental id; every other action resolves the
        // rental from the store or the server.
        val rentalId = (startUpAction as? BikeDeliveryEvent.BikeDeliveredNotificationClicked)?.rentalId
        val rental = getRental(rentalId) ?: return null

        if (rental.isActiveOrPaused()) {
            // The manager receives the rental even when the event built next turns out null.
            fenteTixRentalV3Manager.setRental(rental)
            return generateActiveRentalOperation(rental)
        }

        if (rental.state == VehicleRentalState.Ended) {
            val parkingPhotoRequest = activeRentalStatusDataSource.getRentalState(rental.id)

            // The photo steps only run when a stored state exists for this rental and no parking
            // image was captured.
            if (parkingPhotoRequest != null && !parkingPhotoRequest.capturedParkingImage) {
                // Recently ended: ask for the parking photo
                if (wasRecentlyEnded(rental)) {
                    return generateImageCaptureOperation(rental)
                }

                // Otherwise, the no-parking-photo dialog may be shown
                if (EVehicleUtils.shouldShowNoParkingPhotoModal(activeRentalStatusDataSource, userPreferences)) {
                    return RentalNavigationEvent.ShowNoParkingPhotoDialog
                }
            }

            // A notification click shows the summary even if it was already shown or the rental is
            // outside its window.
            if (shouldShowRentalSummary(rental) || startUpAction is BikeDeliveryEvent.BikeDeliveredNotificationClicked) {
                return rentalSummaryOperation(rental)
            }
            // Clearing the stored rental means the next startup no longer resolves it from the
            // store.
            activeRentalStatusDataSource.removeRental(rental.id)
        }

        // States that are neither active, paused nor ended leave the store untouched and open
        // nothing.
        return null
    }

    /**
     * True while the rental has ended, its summary was shown, and now is before the computed end
     * plus ten minutes. Example: start 10:00 with a 30-minute duration gives an end of 10:30, so
     * this holds until 10:40. It reads the system clock directly, not the injected clock.
     */
    suspend fun hasEndRentalCompleted(rental: FenteTixRental): Boolean {
        val endTime = rental.startedAt.plusMinutes(rental.durationInMinutes())

        return rental.state == VehicleRentalState.Ended &&
            activeRentalStatusDataSource.isPaymentSummaryShown(rental.id) == true &&
            endTime.plusMinutes(10).isAfter(LocalDateTime.now())
    }
}
