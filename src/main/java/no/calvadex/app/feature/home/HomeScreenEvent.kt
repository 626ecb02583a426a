/*
 * Defines the one-off events the home screen acts on. They cover blocking registration and
 * agreement screens, image capture for a rental, rental summary and prompt dialogs.
 */
package no.calvadex.app.feature.home

import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.user.model.AgreementSummary

sealed class HomeScreenEvent {
    data object ShowBlockingUserRegistration : HomeScreenEvent()

    /**
     * The agreement summary may be null.
     */
    data class ShowBlockingAgreementSummary(val agreementSummary: AgreementSummary?) : HomeScreenEvent()

    data class ShowImageCaptureScreen(val rentalId: String, val eVehicleLite: EVehicleLite, val isOnSecondPictureAttempt: Boolean) : HomeScreenEvent()

    data object ShowNoParkingPictureDialog : HomeScreenEvent()

    data class ShowRentalSummary(val fenteTixRental: FenteTixRental) : HomeScreenEvent()

    /**
     * Title, text and button labels are Int values, and the negative button is left out when it is
     * null.
     */
    data class ShowSaveTripNextTimeDialog(
        val title: Int,
        val text: Int,
        val positiveButtonText: Int,
        val negativeButtonText: Int? = null
    ) : HomeScreenEvent()
}
