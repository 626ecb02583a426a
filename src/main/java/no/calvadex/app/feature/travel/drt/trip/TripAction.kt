/*
 * Defines a closed set of trip-screen actions; because the interface is sealed, a `when` over
 * TripAction can cover every case without an else branch. Variants that need input carry it as
 * data-class properties, while the payload-free ones are data objects, so they compare equal and
 * print by name.
 */
package no.calvadex.app.feature.travel.drt.trip

import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRefreshOfferParameters
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.lib.data.drt.model.TripStatus
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.payment.model.CyrazoPaymentDetails

sealed interface TripAction {

    data class ShowModal(
        val modalType: DemandResponsiveModalType,
    ) : TripAction

    data class WaitingForBookingConfirmation(
        val tripId: String,
    ) : TripAction

    data class ShowMoreInformationAboutHent(
        val urlToOpen: String,
    ) : TripAction

    data class RefreshExistingOffer(
        val refreshParameters: DemandResponsiveTransportRefreshOfferParameters,
    ) : TripAction

    /**
     * Carries Cyrazo payment details, whereas RequireAeraPayment carries an order confirmation
     * instead.
     */
    data class RequireCyrazoPaymentConfirmation(
        val cyrazoPaymentDetails: CyrazoPaymentDetails,
    ) : TripAction

    data class RequireAeraPayment(
        val aeraConfirmationDetails: PaymentConfirmation.OrderConfirmation,
    ) : TripAction

    data class ProvideFeedback(
        val tripStatus: TripStatus,
    ) : TripAction

    /**
     * From here on, each action is a singleton data object with no payload.
     */
    data object RequestNotificationPermission : TripAction

    data object RequestLocationPermission : TripAction

    data object AddPaymentMethod : TripAction

    data object ChangeNotifications : TripAction

    data object OpenAppSettings : TripAction

    data object OpenLocationSettings : TripAction

    data object OpenNotificationSettings : TripAction

    data object OpenTripSummary : TripAction
}
