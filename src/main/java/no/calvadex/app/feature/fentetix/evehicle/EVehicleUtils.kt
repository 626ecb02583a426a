/*
 * Decides whether to show the modal about a missing parking photo for the current rental, and
 * records the rental in preferences.
 */
package no.calvadex.app.feature.fentetix.evehicle

import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.user.prefs.UserPrefs

object EVehicleUtils {
    suspend fun shouldShowNoParkingPhotoModal(
        activeRentalStatusDataSource: ActiveRentalRepository,
        userPreferences: UserPrefs,
    ): Boolean {
        val activeRental = activeRentalStatusDataSource.getCurrentRental() ?: return false
        if (activeRental.vendor == Vendor.OsloBysykkel) {
            return false
        }
        val sameAsAuthToken = userPreferences.getLastShownEVehicleRentalIdNoParkingPhoto() == activeRental.id

        // The modal shows only when no parking image was captured and this rental differs from the
        // stored one, so a repeat call returns false.
        val showModal = !(activeRental.capturedParkingImage || sameAsAuthToken)

        if (!showModal) return false

        // Remember this rental so the modal is only shown once for it
        userPreferences.setLastShownEVehicleRentalIdNoParkingPhoto(activeRental.id)

        return showModal
    }
}
