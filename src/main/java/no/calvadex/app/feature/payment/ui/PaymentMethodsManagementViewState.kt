/*
 * Holds what the payment methods management screen shows: the method buttons, whether a card is
 * being added, the title and an optional dialog.
 */
package no.calvadex.app.feature.payment.ui

import no.renbeto.ds.view.dialogs.DialogContent

internal data class PaymentMethodsManagementViewState(
    val paymentMethods: List<PaymentMethodButtonState>,
    val isAddingCard: Boolean,
    val showCyrazoPaymentMethod: Boolean,
    val modalTitleText: String,
    val chooseNewLabelVisibility: Boolean = false,
    val dialog: DialogContent? = null,
)
