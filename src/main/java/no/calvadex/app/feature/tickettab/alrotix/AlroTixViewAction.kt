package no.calvadex.app.feature.tickettab.alrotix

import no.calvadex.app.compose.components.paymentmethodlist.PaymentSendState
import no.renbeto.ds.view.checkbox.CheckboxState

/**
 * The objects are payload-free events. Only SelectPaymentMethod and ConfirmConditionClicked carry
 * data, and as data classes they compare by that data, so two actions with equal payloads are
 * equal.
 */
sealed class AlroTixViewAction {
    object BackClicked : AlroTixViewAction()

    object InfoClicked : AlroTixViewAction()

    object NotificationsClicked : AlroTixViewAction()

    object RetryClicked : AlroTixViewAction()

    object DismissClicked : AlroTixViewAction()

    /**
     * User clicked continue
     */
    object ContinueClicked : AlroTixViewAction()

    /**
     * User clicked the terms and conditions
     */
    object TermsClicked : AlroTixViewAction()

    /**
     * Users interacts with the payment method selection
     */
    object PaymentMethodClicked : AlroTixViewAction()

    /**
     * User interacts with the zone selection
     */
    object ZoneClicked : AlroTixViewAction()

    /**
     * User interacts with the ticket traveler selection
     */
    object PassengerClicked : AlroTixViewAction()

    /**
     * User has selected a payment method
     */
    data class SelectPaymentMethod(
        val paymentListCardState: PaymentSendState,
    ) : AlroTixViewAction()

    /**
     * User clicked the confirmation checkbox
     */
    data class ConfirmConditionClicked(
        val value: CheckboxState,
    ) : AlroTixViewAction()
}
